package com.qualenia.karcher.activity;

/**
 * Defers requestCameraPermission to whichever thread runs this Runnable.
 */
class VoucherSyncRunnable implements Runnable {
    final VoucherActivity_ activity;

    VoucherSyncRunnable(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requestCameraPermission();
    }
}
