package com.qualenia.karcher.activity;

/**
 * Defers a call to syncCards to whichever thread runs this Runnable.
 */
class MyCardsSyncRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsSyncRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.syncCards();
    }
}
