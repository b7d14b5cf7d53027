package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the owner's base checkStatus on the background executor. Any throwable goes to the
 * default uncaught exception handler.
 */
class ChangerCheckStatusTask extends BackgroundExecutor.Task {

    private final ProcessingFragment2 owner;

    ChangerCheckStatusTask(final ProcessingFragment2 owner, final String serial, final long delayMillis, final String tag) {
        super(serial, delayMillis, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            ProcessingFragment2.accessCheckStatus(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
