/*
 * Background task that passes the location captured at construction, as the same reference, to
 * callSuperOnLocationReceived when run; name, delay and tag go unchanged to the AndroidAnnotations
 * Task base.
 */
package com.qualenia.karcher.activity;

import android.location.Location;

import org.androidannotations.api.BackgroundExecutor;

class SplashOnLocationReceivedTask extends BackgroundExecutor.Task {
    final SplashActivity_ activity;
    final Location location;

    SplashOnLocationReceivedTask(SplashActivity_ activity, String name, long delay, String tag, Location location) {
        super(name, delay, tag);
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void execute() {
        try {
            SplashActivity_.callSuperOnLocationReceived(activity, location);
        } catch (Throwable e) {
            // Any throwable is passed to the default uncaught exception handler rather than
            // escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
