/*
 * Background task that runs the item's base removeItem off the UI thread.
 */
package com.qualenia.karcher.view;

import org.androidannotations.api.BackgroundExecutor;

class CreditCardSaveRunnable extends BackgroundExecutor.Task {
    final CreditCardItemWithDeletion_ item;

    CreditCardSaveRunnable(CreditCardItemWithDeletion_ item, String str, long j, String str2) {
        super(str, j, str2);
        this.item = item;
    }

    @Override
    public void execute() {
        try {
            CreditCardItemWithDeletion_.callSuperRemoveItem(item);
        } catch (Throwable exception) {
            // Any failure goes to the default uncaught exception handler, as if it had escaped the
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
