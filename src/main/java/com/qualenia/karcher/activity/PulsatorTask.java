package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperStartTimeout on the pulsator activity. Any throwable is passed to the
 * default uncaught exception handler.
 */
class PulsatorTask
extends BackgroundExecutor.Task {
    final PulsatorActivity_ activity;

    PulsatorTask(PulsatorActivity_ pulsatorActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = pulsatorActivity_;
    }

    @Override
    public void execute() {
        try {
            PulsatorActivity_.callSuperStartTimeout(this.activity);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
