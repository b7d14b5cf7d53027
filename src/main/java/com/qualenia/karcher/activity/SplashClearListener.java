/*
 * Dialog click listener that, on any button, asks LocationPermissions to request the location
 * permission for the splash activity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashClearListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashClearListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationPermissions.requestLocationPermission(this.activity);
    }
}
