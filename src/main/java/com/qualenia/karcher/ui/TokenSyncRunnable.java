package com.qualenia.karcher.ui;

class TokenSyncRunnable implements Runnable {
    final TokenPackageListFragment owner;

    TokenSyncRunnable(TokenPackageListFragment tokenPackageListFragment) {
        owner = tokenPackageListFragment;
    }

    /**
     * Forwards to refreshList on the owner.
     */
    public void run() {
        TokenPackageListFragment.refreshList(owner);
    }
}
