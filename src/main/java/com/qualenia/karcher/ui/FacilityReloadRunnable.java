package com.qualenia.karcher.ui;

/**
 * Runnable that reloads saved numbers through SmsPaymentFragment2's callSuperFetchSavedNumbers.
 */
class FacilityReloadRunnable implements Runnable {
    final SmsPaymentFragment2 owner;

    FacilityReloadRunnable(SmsPaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsPaymentFragment2.callSuperFetchSavedNumbers(this.owner);
    }
}
