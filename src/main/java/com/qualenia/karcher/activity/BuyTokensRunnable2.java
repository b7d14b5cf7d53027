package com.qualenia.karcher.activity;

/**
 * Defers finishIfNotPaused, so the pause check happens at run time.
 */
class BuyTokensRunnable2 implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensRunnable2(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperFinishIfNotPaused(this.activity);
    }
}
