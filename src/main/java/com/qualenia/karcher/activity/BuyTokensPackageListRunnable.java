package com.qualenia.karcher.activity;

/**
 * Defers returnToPackageList to whichever thread runs this Runnable.
 */
class BuyTokensPackageListRunnable implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensPackageListRunnable(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperReturnToPackageList(this.activity);
    }
}
