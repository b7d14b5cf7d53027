/*
 * Background task that runs the card list fragment's inherited payment initiation for the package
 * id and method captured at construction.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class FetchTask extends BackgroundExecutor.Task {
    final TokenizedCardListFragment outer;
    final long packageId;
    final String method;

    FetchTask(TokenizedCardListFragment outer, String id, long delay, String serial, long packageId, String method) {
        super(id, delay, serial);
        this.outer = outer;
        this.packageId = packageId;
        this.method = method;
    }

    @Override
    public void execute() {
        try {
            TokenizedCardListFragment.callSuperInitPayment(outer, packageId, method);
            return;
        } catch (Throwable exception) {
            // Any Throwable, including Errors, is passed to the default uncaught exception handler
            // for the current thread rather than being left to the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
