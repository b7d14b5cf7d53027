package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class PaymentPollTask extends BackgroundExecutor.Task {
    final PaymentFragment2 fragment;

    PaymentPollTask(PaymentFragment2 fragment, String name, long delay, String tag) {
        super(name, delay, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            // The status poll is skipped when the fragment has no activity. Thrown errors go to the
            // default uncaught handler.
            if (fragment.getActivity() != null) {
                PaymentFragment2.callSuperPollTransaction(fragment);
            }
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
