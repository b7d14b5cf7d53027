/*
 * Background executor task that calls PaymentFragment2.callSuperShowLogo for one fragment. It
 * passes its id, delay and serial unchanged to BackgroundExecutor.Task.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class PaymentShowLogoTask extends BackgroundExecutor.Task {
    final PaymentFragment2 owner;

    PaymentShowLogoTask(PaymentFragment2 owner, String id, long delay, String serial) {
        super(id, delay, serial);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            PaymentFragment2.callSuperShowLogo(this.owner);
        } catch (Throwable e) {
            // Any throwable, errors included, goes to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
