package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls checkInsertTokenStatus with the label, index and delay captured at
 * construction.
 */
class WashCheckInsertTokenStatusTask extends BackgroundExecutor.Task {

    final WashActivity_ activity;
    final long delay;
    final int index;
    final String label;

    /**
     * id, flags and tag go to the superclass; label, index and delay are kept for execute().
     */
    WashCheckInsertTokenStatusTask(WashActivity_ activity, String id, long flags, String tag, String label, int index, long delay) {
        super(id, flags, tag);
        this.activity = activity;
        this.label = label;
        this.index = index;
        this.delay = delay;
    }

    @Override
        public void execute() {
            // Any throwable goes to the default uncaught handler rather than ending silently on
            // the worker thread.
            try {
                WashActivity_.callSuperCheckInsertTokenStatus(activity, label, index, delay);
            } catch (Throwable exception) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }
}
