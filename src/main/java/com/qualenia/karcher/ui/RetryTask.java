/*
 * Background task that runs the card list fragment's inherited checkout request.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class RetryTask extends BackgroundExecutor.Task {
    final TokenizedCardListFragment outer;

    RetryTask(TokenizedCardListFragment outer, String id, long delay, String serial) {
        super(id, delay, serial);
        this.outer = outer;
    }

    @Override
    public void execute() {
        try {
            TokenizedCardListFragment.callSuperRequestCheckout(outer);
            return;
        } catch (Throwable exception) {
            // Any Throwable, including Errors, goes to the default uncaught exception handler for
            // the current thread rather than being left to the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
