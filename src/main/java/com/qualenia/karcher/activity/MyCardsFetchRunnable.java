package com.qualenia.karcher.activity;

/**
 * Defers a call to fetchCards to whichever thread runs this Runnable.
 */
class MyCardsFetchRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsFetchRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fetchCards();
    }
}
