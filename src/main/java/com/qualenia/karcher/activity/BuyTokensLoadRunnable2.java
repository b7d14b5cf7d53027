package com.qualenia.karcher.activity;

/**
 * Defers showProcessing to whichever thread runs this Runnable.
 */
class BuyTokensLoadRunnable2 implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensLoadRunnable2(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperShowProcessing(this.activity);
    }
}
