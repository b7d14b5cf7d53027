/*
 * Background task that runs callSuperCancelOrder on the activity when the executor schedules it;
 * id, delay and serial go unchanged to the base Task, which uses them to identify, postpone and
 * order the run.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensCancelOrderTask extends BackgroundExecutor.Task {
    final BuyTokensActivity_ activity;

    BuyTokensCancelOrderTask(BuyTokensActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Runs on the executor's background thread, not the caller's.
            BuyTokensActivity_.callSuperCancelOrder(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
