/*
 * Background task that redeems the voucher code captured at construction by calling
 * callSuperRedeemVoucher on the executor's thread; id, delay and serial go unchanged to the base
 * Task.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

// Background task; any failure is passed to the default uncaught exception handler.
class VoucherCodeTask extends BackgroundExecutor.Task {
    final VoucherActivity_ activity;
    /**
     * Fixed at construction; execute redeems exactly this code.
     */
    final String code;

    VoucherCodeTask(VoucherActivity_ activity, String id, long delay, String serial, String code) {
        super(id, delay, serial);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void execute() {
        try {
            VoucherActivity_.callSuperRedeemVoucher(this.activity, this.code);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
