package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the owner's base loadBalance on the background executor. Any throwable goes to the default
 * uncaught exception handler.
 */
class ShowHandleTask extends BackgroundExecutor.Task {

    private final InstructionsFragment owner;

    ShowHandleTask(final InstructionsFragment owner, final String serial, final long delayMillis, final String tag) {
        super(serial, delayMillis, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            InstructionsFragment.callSuperLoadBalance(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
