/*
 * Main-thread runnable that passes its stored integer to the base setContainerVisibility of
 * WashStep1Fragment through the callSuperSetContainerVisibility bridge.
 */
package com.qualenia.karcher.ui;

class ShowPaymentErrorRunnable implements Runnable {

    final WashStep1Fragment fragment;

    final int errorCode;

    ShowPaymentErrorRunnable(WashStep1Fragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    public void run() {
        WashStep1Fragment.callSuperSetContainerVisibility(fragment, errorCode);
    }
}
