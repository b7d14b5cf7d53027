/*
 * Runnable bound to one transaction activity; each run calls the static accessor that updates that
 * activity's adapter.
 */
package com.qualenia.karcher.activity;

class TransactionActivityTask implements Runnable {
    final TransactionActivity_ activity;

    TransactionActivityTask(TransactionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TransactionActivity_.accessUpdateAdapter(activity);
    }
}
