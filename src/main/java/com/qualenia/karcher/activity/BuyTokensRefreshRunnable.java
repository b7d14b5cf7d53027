package com.qualenia.karcher.activity;

/**
 * Defers a call to refreshPackages to whichever thread runs this Runnable.
 */
class BuyTokensRefreshRunnable implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensRefreshRunnable(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshPackages();
    }
}
