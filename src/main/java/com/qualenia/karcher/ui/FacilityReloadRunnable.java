package com.qualenia.karcher.ui;

/**
 * Runnable that shows the progress dialog through SmsPaymentFragment2's callSuperShowProgressDialog.
 */
class FacilityReloadRunnable implements Runnable {
    final SmsPaymentFragment2 owner;

    FacilityReloadRunnable(SmsPaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsPaymentFragment2.callSuperShowProgressDialog(this.owner);
    }
}
