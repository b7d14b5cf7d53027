package com.qualenia.karcher.activity;

/**
 * Defers a call to loadCards to whichever thread runs this Runnable.
 */
class MyCardsLoadRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsLoadRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadCards();
    }
}
