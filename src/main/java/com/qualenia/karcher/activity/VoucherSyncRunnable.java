package com.qualenia.karcher.activity;

/**
 * Defers showRedemptionSuccess to whichever thread runs this Runnable.
 */
class VoucherSyncRunnable implements Runnable {
    final VoucherActivity_ activity;

    VoucherSyncRunnable(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoucherActivity_.callSuperShowRedemptionSuccess(this.activity);
    }
}
