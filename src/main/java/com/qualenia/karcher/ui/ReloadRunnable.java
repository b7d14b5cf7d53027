package com.qualenia.karcher.ui;

/**
 * Runs the base showEmptyMessage of TokenPackageListFragment when posted.
 */
class ReloadRunnable implements Runnable {

    final TokenPackageListFragment fragment;

    ReloadRunnable(TokenPackageListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        TokenPackageListFragment.callSuperShowEmptyMessage(fragment);
    }
}
