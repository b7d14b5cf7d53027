package com.qualenia.karcher.ui;

class TokenSyncRunnable implements Runnable {
    final TokenPackageListFragment owner;

    TokenSyncRunnable(TokenPackageListFragment tokenPackageListFragment) {
        owner = tokenPackageListFragment;
    }

    /**
     * Forwards to the base showPackageList of the owner.
     */
    public void run() {
        TokenPackageListFragment.callSuperShowPackageList(owner);
    }
}
