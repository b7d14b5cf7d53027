/*
 * Building an instance does nothing; the activity is only stored, and accessOpenLoginScreen is
 * reached when run is invoked, so the call can be deferred.
 */
package com.qualenia.karcher.activity;

/**
 * Runnable that calls accessOpenLoginScreen on the transaction activity.
 */
class TransactionRefreshRunnable
implements Runnable {
    final TransactionActivity_ activity;

    TransactionRefreshRunnable(TransactionActivity_ transactionActivity_) {
        this.activity = transactionActivity_;
    }

    @Override
    public void run() {
        TransactionActivity_.accessOpenLoginScreen(this.activity);
    }
}
