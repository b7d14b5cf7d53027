package com.qualenia.karcher.ui;

/**
 * Runs the base showPackageList of TokenPackageListFragment when posted.
 */
class ReloadDataRunnable implements Runnable {

    final TokenPackageListFragment fragment;

    ReloadDataRunnable(TokenPackageListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        TokenPackageListFragment.callSuperShowPackageList(fragment);
    }
}
