/*
 * Receives location broadcasts and passes the "location" extra to
 * SplashActivity_.onLocationReceived.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class LocationReceiver extends BroadcastReceiver {
    final SplashActivity_ activity;

    LocationReceiver(SplashActivity_ splashActivity_) {
        activity = splashActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        // An intent with no extras gets an empty bundle, so getParcelable returns null and
        // onLocationReceived gets null rather than the receiver failing.
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }

        Location location = (Location) extras.getParcelable("location");

        activity.onLocationReceived(location);
    }
}
