/*
 * Opens the SMS code step for the chosen SmsPaymentOption through callSuperOpenSmsCodeFragment,
 * but only while the fragment still has an activity.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.SmsPaymentOption;

class SmsOptionRunnable implements Runnable {
    final SmsPaymentOption option;
    final SmsPaymentFragment2 owner;

    SmsOptionRunnable(SmsPaymentFragment2 owner, SmsPaymentOption option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void run() {
        if(this.owner.getActivity() != null) {
            SmsPaymentFragment2.callSuperOpenSmsCodeFragment(this.owner, this.option);
        }

    }
}
