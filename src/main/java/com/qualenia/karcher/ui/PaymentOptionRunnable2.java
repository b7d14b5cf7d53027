package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.PaymentOption;

/**
 * Runnable that passes the captured payment option to the base addPaymentOptionView.
 */
class PaymentOptionRunnable2 implements Runnable {
    final PaymentOptionsFragment outer;
    final PaymentOption option;

    PaymentOptionRunnable2(PaymentOptionsFragment outer, PaymentOption paymentOption) {
        this.outer = outer;
        this.option = paymentOption;
    }

    @Override
    public void run() {
        PaymentOptionsFragment.callSuperAddPaymentOptionView(this.outer, this.option);
    }
}
