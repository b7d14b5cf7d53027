/*
 * Background task that runs ProcessingFragment's base onConfirmationReceived for one stored
 * notification. ProcessingFragment.onConfirmationReceived queues it on BackgroundExecutor with an
 * empty serial and tag and no delay.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.notification.BuyTokensNotification;

import org.androidannotations.api.BackgroundExecutor;

class BuyTokensTask extends BackgroundExecutor.Task {

    private final ProcessingFragment owner;
    private final BuyTokensNotification notification;

    BuyTokensTask(final ProcessingFragment owner, final String serial, final long delayMillis, final String tag, final BuyTokensNotification notification) {
        super(serial, delayMillis, tag);
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public void execute() {
        try {
            ProcessingFragment.callSuperOnConfirmationReceived(owner, notification);
        } catch (Throwable e) {
            // Any throwable, errors included, goes to the default uncaught exception handler
            // instead of escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
