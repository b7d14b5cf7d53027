package com.qualenia.karcher.activity;

/**
 * Passes the message fixed at construction to showErrorDialog when run.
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
        VoucherActivity_.callSuperShowErrorDialog(this.activity, this.code);
    }
}
