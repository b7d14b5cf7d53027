/*
 * Captures the activity, a text and a payment option at construction; run passes those same three
 * values to callSuperShowNewCard on whichever thread executes it.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.PaymentOption;

class BuyTokensNewCardRunnable implements Runnable {
    final BuyTokensActivity_ activity;
    final String text;
    final PaymentOption option;

    BuyTokensNewCardRunnable(BuyTokensActivity_ activity, String text, PaymentOption option) {
        this.activity = activity;
        this.text = text;
        this.option = option;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperShowNewCard(this.activity, this.text, this.option);
    }
}
