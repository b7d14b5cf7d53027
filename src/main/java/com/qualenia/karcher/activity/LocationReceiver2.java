/*
 * Broadcast receiver that reads a Location from the intent's "location" extra and hands it to the
 * pulsator activity's location handler.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class LocationReceiver2 extends BroadcastReceiver {
    final PulsatorActivity_ activity;

    LocationReceiver2(PulsatorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle ab;
        // A missing extras bundle is swapped for an empty one, so the lookup below returns null
        // instead of throwing, and the handler then receives null.
        if (intent.getExtras() != null)
            ab = intent.getExtras();
        else
            ab = new Bundle();
        Location location = (Location) ab.getParcelable("location");
        activity.handleLocationReceived(location);
    }
}
