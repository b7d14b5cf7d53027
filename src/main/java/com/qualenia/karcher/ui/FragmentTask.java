package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base refreshTokenAndSubscribe. Failures go to the default
 * uncaught-exception handler.
 */
class FragmentTask extends BackgroundExecutor.Task {
    final PaymentOptionsFragment fragment;

    FragmentTask(PaymentOptionsFragment fragment, String name, long when, String tag) {
        super(name, when, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            PaymentOptionsFragment.callSuperRefreshTokenAndSubscribe(this.fragment);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
