/*
 * Holds a raw List of cards fixed at construction and hands that same reference to
 * callSuperShowCards when run.
 */
package com.qualenia.karcher.activity;

import java.util.List;

class MyCardsListRunnable implements Runnable {
    final MyCardsActivity_ activity;
    final List cards;

    MyCardsListRunnable(MyCardsActivity_ activity, List cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void run() {
        MyCardsActivity_.callSuperShowCards(this.activity, this.cards);
    }
}
