package com.qualenia.karcher.activity;

/**
 * Defers hideProgress to whichever thread runs this Runnable.
 */
class MyPhonesRefreshRunnable3 implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesRefreshRunnable3(MyPhonesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPhonesActivity_.callSuperHideProgress(this.activity);
    }
}
