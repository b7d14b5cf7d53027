package com.qualenia.karcher.activity;

/**
 * Defers hideProgress to whichever thread runs this Runnable.
 */
class MyCardsFetchRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsFetchRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperHideProgress(this.activity);
    }
}
