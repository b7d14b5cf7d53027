/*
 * When run, calls PaymentOptionsFragment's static callSuperShowContent bridge on the fragment it
 * was built with.
 */
package com.qualenia.karcher.ui;

class ShowContentRunnable implements Runnable {
    final PaymentOptionsFragment fragment;
    
    ShowContentRunnable(final PaymentOptionsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        PaymentOptionsFragment.callSuperShowContent(this.fragment);
    }
}
