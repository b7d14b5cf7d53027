package com.qualenia.karcher.activity;

/**
 * Keeps the token given at construction so redeemVoucher receives that value; errors go to the
 * default uncaught handler.
 */
class VoucherApplyJob extends g.a.a.b_2.a_2 {
    final VoucherActivity_ activity;
    final String token;

    VoucherApplyJob(VoucherActivity_ activity, String name, long delay, String tag, String token) {
        super(name, delay, tag);
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void a() {
        try {
            activity.redeemVoucher(this.token);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
