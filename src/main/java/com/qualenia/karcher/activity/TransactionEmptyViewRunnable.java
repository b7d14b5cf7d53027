/*
 * Task posted by TransactionActivity_.navigateTo that applies the captured visibility to the empty
 * view through accessNavigateTo, which reaches the base navigateTo and skips the posting override.
 */
package com.qualenia.karcher.activity;

class TransactionEmptyViewRunnable implements Runnable {

    final TransactionActivity_ activity;
    final int visibility;

    TransactionEmptyViewRunnable(TransactionActivity_ activity, int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        TransactionActivity_.accessNavigateTo(activity, visibility);
    }
}
