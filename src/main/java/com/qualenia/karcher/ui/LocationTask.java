/*
 * Carries a fragment and a fix into BackgroundExecutor; on execute it calls
 * InfoFragment.callSuperOnLocationReceived, and it forwards any throwable to the default
 * uncaught-exception handler.
 */
package com.qualenia.karcher.ui;

import android.location.Location;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that hands one Location to the owning fragment's onLocationReceived.
 */
class LocationTask extends BackgroundExecutor.Task {
    final InfoFragment owner;

    final Location location;

    LocationTask(InfoFragment owner, String id, long delay, String serial, Location location) {
        super(id, delay, serial);
        this.owner = owner;
        // The fix is captured when the task is built, so execute delivers the value from
        // scheduling time even if it runs later.
        this.location = location;
    }

    @Override
    public void execute() {
        try {
            InfoFragment.callSuperOnLocationReceived(owner, location);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
