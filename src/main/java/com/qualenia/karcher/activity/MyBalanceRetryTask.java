package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperFetchBalance on the balance activity. Any throwable is passed to the
 * default uncaught exception handler.
 */
class MyBalanceRetryTask
extends BackgroundExecutor.Task {
    final MyBalanceActivity_ activity;

    MyBalanceRetryTask(MyBalanceActivity_ myBalanceActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = myBalanceActivity_;
    }

    @Override
    public void execute() {
        try {
            MyBalanceActivity_.callSuperFetchBalance(this.activity);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
