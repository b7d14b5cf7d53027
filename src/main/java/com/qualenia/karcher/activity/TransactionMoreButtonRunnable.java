/*
 * Task posted by TransactionActivity_.setMoreButtonVisibility that applies the captured View
 * visibility to the more button through accessSetMoreButtonVisibility, skipping the override that
 * would post it again.
 */
package com.qualenia.karcher.activity;

class TransactionMoreButtonRunnable implements Runnable {

    final TransactionActivity_ activity;
    final int visibility;

    TransactionMoreButtonRunnable(TransactionActivity_ activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        TransactionActivity_.accessSetMoreButtonVisibility(activity, visibility);
    }
}
