package com.qualenia.karcher.activity;

/**
 * Defers showEmptyState to whichever thread runs this Runnable.
 */
class MyPhonesLoadRunnable2 implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesLoadRunnable2(MyPhonesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPhonesActivity_.callSuperShowEmptyState(this.activity);
    }
}
