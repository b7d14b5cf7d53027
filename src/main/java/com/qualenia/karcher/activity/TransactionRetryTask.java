package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls accessLoadHeader on the transaction activity. Any throwable is passed to
 * the default uncaught exception handler.
 */
class TransactionRetryTask
extends BackgroundExecutor.Task {
    final TransactionActivity_ activity;

    TransactionRetryTask(TransactionActivity_ transactionActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = transactionActivity_;
    }

    @Override
    public void execute() {
        try {
            TransactionActivity_.accessLoadHeader(this.activity);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
