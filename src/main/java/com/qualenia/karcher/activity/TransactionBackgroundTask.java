package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls accessPerformLogout on the transaction activity. Any throwable is passed to
 * the default uncaught exception handler.
 */
class TransactionBackgroundTask
extends BackgroundExecutor.Task {
    final TransactionActivity_ activity;

    TransactionBackgroundTask(TransactionActivity_ transactionActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = transactionActivity_;
    }

    @Override
    public void execute() {
        try {
            TransactionActivity_.accessPerformLogout(this.activity);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
