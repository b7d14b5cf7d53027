package com.qualenia.karcher.ui;

/**
 * Runs the base updateBalanceUi of WashStep1Fragment when posted.
 */
class ReloadDataRunnable2 implements Runnable {

    final WashStep1Fragment fragment;

    ReloadDataRunnable2(WashStep1Fragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        WashStep1Fragment.callSuperUpdateBalanceUi(fragment);
    }
}
