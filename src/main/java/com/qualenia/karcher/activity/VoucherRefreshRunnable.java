package com.qualenia.karcher.activity;

/**
 * Defers a call to restartCamera to whichever thread runs this Runnable.
 */
class VoucherRefreshRunnable implements Runnable {
    final VoucherActivity_ activity;

    VoucherRefreshRunnable(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.restartCamera();
    }
}
