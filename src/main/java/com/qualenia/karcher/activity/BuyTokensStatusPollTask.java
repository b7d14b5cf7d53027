package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensStatusPollTask extends BackgroundExecutor.Task {
    final BuyTokensActivity_ activity;

    /**
     * id, delay and serial go to the superclass unchanged.
     */
    BuyTokensStatusPollTask(BuyTokensActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // A throwable from the status check is caught, so none leaves execute().
            BuyTokensActivity_.callSuperCheckTransactionStatus(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
