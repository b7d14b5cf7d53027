package com.qualenia.karcher.activity;

// Background task; any failure is passed to the default uncaught exception handler.
class VoucherCodeTask extends g.a.a.b_2.a_2 {
    final VoucherActivity_ activity;
    final String code;

    /**
     * id, delay and serial go to the superclass unchanged; only the code is kept here.
     */
    VoucherCodeTask(VoucherActivity_ activity, String id, long delay, String serial, String code) {
        super(id, delay, serial);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void a() {
        try {
            // redeemVoucher receives the code fixed at construction.
            this.activity.redeemVoucher(this.code);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
