package com.qualenia.karcher.activity;

/**
 * Passes the code fixed at construction to loadVoucher when run.
 */
class VoucherCodeRunnable implements Runnable {
    final VoucherActivity_ activity;
    final String code;

    VoucherCodeRunnable(VoucherActivity_ activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        this.activity.loadVoucher(this.code);
    }
}
