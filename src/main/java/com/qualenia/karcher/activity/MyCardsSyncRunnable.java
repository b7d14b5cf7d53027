package com.qualenia.karcher.activity;

/**
 * Defers restartToLogin to whichever thread runs this Runnable.
 */
class MyCardsSyncRunnable implements Runnable {
    final MyCardsActivity_ activity;

    MyCardsSyncRunnable(MyCardsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperRestartToLogin(this.activity);
    }
}
