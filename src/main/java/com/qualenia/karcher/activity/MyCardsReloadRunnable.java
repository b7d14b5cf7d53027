package com.qualenia.karcher.activity;

/**
 * Defers dismissLogoutProgress to whichever thread runs this Runnable.
 */
class MyCardsReloadRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsReloadRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperDismissLogoutProgress(this.activity);
    }
}
