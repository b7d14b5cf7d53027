/*
 * Wraps InfoFragment.callSuperLoadBalance for BackgroundExecutor, passing id, delay and serial
 * unchanged to the base task.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the owning fragment's loadBalance.
 */
class InfoRefreshTask extends BackgroundExecutor.Task {
    final InfoFragment owner;

    InfoRefreshTask(InfoFragment owner, String id, long delay, String serial) {
        super(id, delay, serial);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            InfoFragment.callSuperLoadBalance(owner);
        } catch (Throwable e) {
            // A throwable goes to the default uncaught-exception handler, so the failure is not
            // silently lost on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
