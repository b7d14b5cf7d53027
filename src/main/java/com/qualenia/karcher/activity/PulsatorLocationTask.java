package com.qualenia.karcher.activity;

import android.location.Location;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the location captured at construction to callSuperHandleLocationReceived on the pulsator
 * activity. Any throwable goes to the default uncaught exception handler.
 */
class PulsatorLocationTask
extends BackgroundExecutor.Task {
    final PulsatorActivity_ activity;
    final Location location;

    PulsatorLocationTask(PulsatorActivity_ pulsatorActivity_, String id, long delay, String serial, Location location) {
        super(id, delay, serial);
        this.activity = pulsatorActivity_;
        this.location = location;
    }

    @Override
    public void execute() {
        try {
            PulsatorActivity_.callSuperHandleLocationReceived(this.activity, this.location);
            return;
        }
        catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
