package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.PaymentOption;

/**
 * Runnable that passes the captured payment option to PaymentOptionsFragment.access$800.
 */
class PaymentOptionRunnable2 implements Runnable {
    final PaymentOptionsFragment outer;
    final PaymentOption val$option;

    PaymentOptionRunnable2(PaymentOptionsFragment outer, PaymentOption paymentOption) {
        this.outer = outer;
        this.val$option = paymentOption;
    }

    @Override
    public void run() {
        PaymentOptionsFragment.access$800(this.outer, this.val$option);
    }
}
