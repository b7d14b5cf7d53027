package com.qualenia.karcher.activity;

/**
 * Defers a call to showLoading to whichever thread runs this Runnable.
 */
class VoucherLoadRunnable implements Runnable {
    final VoucherActivity_ activity;

    VoucherLoadRunnable(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoucherActivity_.callSuperShowLoading(this.activity);
    }
}
