package com.qualenia.karcher.ui;

/**
 * Runs the base hideEmptyMessage of TokenPackageListFragment when posted.
 */
class ReloadDataRunnable implements Runnable {

    final TokenPackageListFragment fragment;

    ReloadDataRunnable(TokenPackageListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        TokenPackageListFragment.callSuperHideEmptyMessage(fragment);
    }
}
