/*
 * Fixes an SMS payment option, a long value and a token package at construction; run forwards them
 * with the activity to callSuperShowSmsCode.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;

class BuyTokensSmsCodeRunnable implements Runnable {
    final BuyTokensActivity_ activity;
    final SmsPaymentOption option;
    /**
     * Primitive, so the value is copied and can never be null.
     */
    final long value;
    final TokenPackage tokenPackage;

    BuyTokensSmsCodeRunnable(BuyTokensActivity_ activity, SmsPaymentOption option, long value, TokenPackage tokenPackage) {
        this.activity = activity;
        this.option = option;
        this.value = value;
        this.tokenPackage = tokenPackage;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperShowSmsCode(this.activity, this.option, this.value, this.tokenPackage);
    }
}
