package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Keeps the code given at construction so loadVoucher receives that value; errors go to the
 * default uncaught handler.
 */
class VoucherApplyJob extends BackgroundExecutor.Task {
    final VoucherActivity_ activity;
    final String token;

    VoucherApplyJob(VoucherActivity_ activity, String name, long delay, String tag, String token) {
        super(name, delay, tag);
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void execute() {
        try {
            VoucherActivity_.callSuperLoadVoucher(activity, this.token);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
