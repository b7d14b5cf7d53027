package com.qualenia.karcher.activity;

/**
 * Defers returnToPackageList to whichever thread runs this Runnable.
 */
class BuyTokensRefreshRunnable implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensRefreshRunnable(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperReturnToPackageList(this.activity);
    }
}
