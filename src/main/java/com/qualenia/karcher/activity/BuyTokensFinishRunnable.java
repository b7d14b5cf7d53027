/*
 * Runnable that calls callSuperFinishIfNotPaused on the captured activity whenever the thread it
 * is posted to runs it.
 */
package com.qualenia.karcher.activity;

class BuyTokensFinishRunnable implements Runnable {
    final BuyTokensActivity_ activity;

    BuyTokensFinishRunnable(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BuyTokensActivity_.callSuperFinishIfNotPaused(this.activity);
    }
}
