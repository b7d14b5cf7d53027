/*
 * Building an instance has no effect; accessShowBusyIndicator is reached only when run is invoked,
 * so the call can be posted to another thread.
 */
package com.qualenia.karcher.activity;

/**
 * Runnable that calls accessShowBusyIndicator on the transaction activity.
 */
class TransactionRunnable
implements Runnable {
    final TransactionActivity_ activity;

    TransactionRunnable(TransactionActivity_ transactionActivity_) {
        this.activity = transactionActivity_;
    }

    @Override
    public void run() {
        TransactionActivity_.accessShowBusyIndicator(this.activity);
    }
}
