package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Passes the number and its save flag to the owner's base submitPhoneNumber on the background executor. Any
 * throwable goes to the default uncaught exception handler.
 */
class SmsPaymentFlaggedTask extends BackgroundExecutor.Task {

    private final SmsPaymentFragment2 owner;
    private final boolean flag;
    private final String key;

    SmsPaymentFlaggedTask(final SmsPaymentFragment2 owner, final String serial, final long delayMillis, final String tag, final String key, final boolean flag) {
        super(serial, delayMillis, tag);
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            SmsPaymentFragment2.callSuperSubmitPhoneNumber(owner, key, flag);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
