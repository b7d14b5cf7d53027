package com.qualenia.karcher.activity;

import android.location.Location;

/**
 * Delivers the location captured at construction to onLocationReceived when the job runs; any
 * throwable goes to the default uncaught handler.
 */
class SplashLocationJob extends g.a.a.b_2.a_2 {
    final SplashActivity_ activity;
    final Location location;

    SplashLocationJob(SplashActivity_ activity, String name, long delay, String tag, Location location) {
        super(name, delay, tag);
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void a() {
        try {
            activity.onLocationReceived(location);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
