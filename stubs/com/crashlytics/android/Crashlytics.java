package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the Crashlytics crash reporter (not served by a registry): logs the exception. */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
