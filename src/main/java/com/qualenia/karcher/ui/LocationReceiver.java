/*
 * Broadcast receiver that passes the "location" extra of each received intent to
 * NewsFragment2.onLocationChanged.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class LocationReceiver extends BroadcastReceiver {

    private final NewsFragment2 owner;

    LocationReceiver(final NewsFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An intent without extras gets an empty Bundle, so getParcelable returns null and
        // onLocationChanged gets a null location.
        final Bundle inBundle = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
        final Location location = inBundle.getParcelable("location");
        owner.onLocationChanged(location);
    }

}
