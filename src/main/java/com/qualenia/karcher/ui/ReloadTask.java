package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadPaymentOptions. Failures go to the default
 * uncaught-exception handler.
 */
class ReloadTask extends BackgroundExecutor.Task {
    final PaymentOptionsFragment fragment;

    ReloadTask(PaymentOptionsFragment fragment, String name, long when, String tag) {
        super(name, when, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            PaymentOptionsFragment.callSuperLoadPaymentOptions(this.fragment);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
