package com.qualenia.karcher.activity;

/**
 * Defers showLogoutProgress to whichever thread runs this Runnable.
 */
class MyCardsUpdateRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsUpdateRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperShowLogoutProgress(this.activity);
    }
}
