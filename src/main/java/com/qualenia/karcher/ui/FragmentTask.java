package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs PaymentOptionsFragment.access$1100. Failures go to the default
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
            PaymentOptionsFragment.access$1100(this.fragment);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
