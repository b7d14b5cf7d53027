package com.qualenia.karcher.activity;

/**
 * Defers showProcessing to whichever thread runs this Runnable.
 */
class BuyTokensShowProcessingRunnable implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensShowProcessingRunnable(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperShowProcessing(this.activity);
    }
}
