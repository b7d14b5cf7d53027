/*
 * Background task that hands tmpId to TokenizedCardListFragment.callSuperStartNewCardPayment. id,
 * delay and serial pass unchanged to BackgroundExecutor.Task, and any throwable is forwarded to
 * the default uncaught-exception handler.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class NewCardPaymentTask extends BackgroundExecutor.Task {
    final TokenizedCardListFragment owner;

    final String tmpId;

    NewCardPaymentTask(TokenizedCardListFragment owner, String id, long delay, String serial, String tmpId) {
        super(id, delay, serial);
        this.owner = owner;
        this.tmpId = tmpId;
    }

    @Override
    public void execute() {
        try {
            TokenizedCardListFragment.callSuperStartNewCardPayment(owner, tmpId);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
