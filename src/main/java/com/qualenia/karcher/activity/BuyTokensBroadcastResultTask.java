package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

import com.qualenia.karcher.model.notification.BuyTokensNotification;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensBroadcastResultTask extends BackgroundExecutor.Task {
    final BuyTokensActivity_ activity;
    final BuyTokensNotification notification;

    /**
     * id, delay and serial go to the superclass unchanged.
     */
    BuyTokensBroadcastResultTask(BuyTokensActivity_ activity, String id, long delay, String serial, BuyTokensNotification notification) {
        super(id, delay, serial);
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public void execute() {
        try {
            // Uses the notification captured at construction; a throwable from broadcastUntilShown
            // is caught, so none leaves execute().
            BuyTokensActivity_.callSuperBroadcastUntilShown(this.activity, this.notification);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
