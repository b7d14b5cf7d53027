package com.qualenia.karcher.ui;

/**
 * Runs the owner's base hideProgress through its static entry point.
 */
class SmsPaymentCancelRunnable implements Runnable {

    private final SmsPaymentFragment2 owner;

    SmsPaymentCancelRunnable(final SmsPaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsPaymentFragment2.callSuperHideProgress(owner);
    }

}
