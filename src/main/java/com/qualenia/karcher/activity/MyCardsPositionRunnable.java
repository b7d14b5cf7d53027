package com.qualenia.karcher.activity;

/**
 * Passes the position captured at construction to showToast when run.
 */
class MyCardsPositionRunnable implements Runnable {
    final MyCardsActivity_ activity;
    final int position;

    MyCardsPositionRunnable(MyCardsActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperShowToast(this.activity, this.position);
    }
}
