package com.qualenia.karcher.ui;

/**
 * Runs PaymentOptionsFragment's base showProgress later through its static bridge.
 */
class SubmitRunnable implements Runnable {
    final PaymentOptionsFragment fragment;
    
    SubmitRunnable(final PaymentOptionsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        PaymentOptionsFragment.callSuperShowProgress(this.fragment);
    }
}
