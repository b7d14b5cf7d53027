package com.qualenia.karcher.activity;

/**
 * Defers a call to hideLoading to whichever thread runs this Runnable.
 */
class VoucherRefreshRunnable implements Runnable {
    final VoucherActivity_ activity;

    VoucherRefreshRunnable(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoucherActivity_.callSuperHideLoading(this.activity);
    }
}
