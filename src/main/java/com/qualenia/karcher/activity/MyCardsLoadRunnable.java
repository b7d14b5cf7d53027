package com.qualenia.karcher.activity;

/**
 * Defers confirmLogout to whichever thread runs this Runnable.
 */
class MyCardsLoadRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsLoadRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperConfirmLogout(this.activity);
    }
}
