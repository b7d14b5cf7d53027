package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls refresh on the owning fragment.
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
            owner.refresh();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
