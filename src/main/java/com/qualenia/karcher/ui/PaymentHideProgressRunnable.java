/*
 * When run, hides the payment fragment's progress through its static hook, but only while the
 * fragment still has an activity; otherwise nothing happens.
 */
package com.qualenia.karcher.ui;

class PaymentHideProgressRunnable implements Runnable {
    final PaymentFragment2 fragment;

    PaymentHideProgressRunnable(PaymentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            PaymentFragment2.callSuperHideProgress(fragment);
        }
    }
}
