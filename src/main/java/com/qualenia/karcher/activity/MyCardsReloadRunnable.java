package com.qualenia.karcher.activity;

/**
 * Defers a call to reloadCards to whichever thread runs this Runnable.
 */
class MyCardsReloadRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsReloadRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.reloadCards();
    }
}
