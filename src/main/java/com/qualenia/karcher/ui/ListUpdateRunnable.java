/*
 * Delivers a saved-number list to SmsPaymentFragment2 through callSuperShowSavedNumbers, skipping
 * it when the fragment has no activity, such as after detaching.
 */
package com.qualenia.karcher.ui;

import java.util.List;

class ListUpdateRunnable implements Runnable {
    final SmsPaymentFragment2 owner;
    final List items;

    ListUpdateRunnable(SmsPaymentFragment2 owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if(this.owner.getActivity() != null) {
            SmsPaymentFragment2.callSuperShowSavedNumbers(this.owner, this.items);
        }

    }
}
