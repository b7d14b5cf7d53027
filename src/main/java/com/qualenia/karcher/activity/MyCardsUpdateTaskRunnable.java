package com.qualenia.karcher.activity;

/**
 * Defers showProgress to whichever thread runs this Runnable.
 */
class MyCardsUpdateTaskRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsUpdateTaskRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperShowProgress(this.activity);
    }
}
