package com.qualenia.karcher.activity;

/**
 * Defers a call to updateCardsTask to whichever thread runs this Runnable.
 */
class MyCardsUpdateTaskRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsUpdateTaskRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateCardsTask();
    }
}
