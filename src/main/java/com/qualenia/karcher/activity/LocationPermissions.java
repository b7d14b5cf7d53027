package com.qualenia.karcher.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Requests the fine location permission for {@link SplashActivity} and handles the result.
 */
final class LocationPermissions {
    /**
     * Request code 0 is used here and is the only code onPermissionResult acts on.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * When the permission is held, location lookup starts at once; otherwise the system
     * permission dialog opens with request code 0.
     */
    static void requestLocationPermission(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, LOCATION_PERMISSIONS)) {
            activity.findCurrentLocation();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(SplashActivity activity, int requestCode, int[] grantResults) {
        // Only request code 0 is handled; any other code does nothing.
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.findCurrentLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
                    activity.promptLocationPermission();
                } else {
                    activity.promptLocationDenied();
                }
                break;
        }
    }
}
