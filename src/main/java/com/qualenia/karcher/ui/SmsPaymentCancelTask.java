package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the owner's base fetchSavedNumbers on the background executor. Any throwable goes to the
 * default uncaught exception handler.
 */
class SmsPaymentCancelTask extends BackgroundExecutor.Task {

    private final SmsPaymentFragment2 owner;

    SmsPaymentCancelTask(final SmsPaymentFragment2 owner, final String serial, final long delayMillis, final String tag) {
        super(serial, delayMillis, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            SmsPaymentFragment2.callSuperFetchSavedNumbers(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
