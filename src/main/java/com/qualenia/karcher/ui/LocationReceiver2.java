/*
 * Broadcast receiver that hands the location parcelable in an incoming intent to the map
 * fragment's onLocationReceived.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class LocationReceiver2 extends BroadcastReceiver {
    final FacilityMapFragment outer;

    LocationReceiver2(FacilityMapFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context param1Context, Intent param1Intent) {
        Bundle bundle;
        // An intent without extras is read through an empty bundle, so the fragment receives a
        // null location and this method does not fail on the missing extras.
        if (param1Intent.getExtras() != null) {
            bundle = param1Intent.getExtras();
        } else {
            bundle = new Bundle();
        }
        outer.onLocationReceived((Location) bundle.getParcelable("location"));
    }
}
