package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.PaymentOption;

/**
 * Shows the logo of the provider captured at construction when run.
 */
class PaymentProviderLogoRunnable implements Runnable {
    final PaymentFragment2 fragment;
    final PaymentOption option;

    PaymentProviderLogoRunnable(PaymentFragment2 fragment, PaymentOption option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void run() {
        PaymentFragment2.callSuperShowProviderLogo(fragment, option);
    }
}
