package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperLogout on the balance activity. Any throwable is passed to the
 * default uncaught exception handler.
 */
class MyBalanceTask
extends BackgroundExecutor.Task {
    final MyBalanceActivity_ activity;

    MyBalanceTask(MyBalanceActivity_ myBalanceActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = myBalanceActivity_;
    }

    @Override
    public void execute() {
        try {
            MyBalanceActivity_.callSuperLogout(this.activity);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
