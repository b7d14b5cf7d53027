/*
 * Receives a location broadcast, reads the "location" extra and hands it to the InfoFragment it
 * was built with.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class LocationReceiver3 extends BroadcastReceiver {
    final InfoFragment owner;

    LocationReceiver3(InfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location;
        // With no extras, an empty Bundle is used, so getParcelable yields null and the owner
        // receives a null location instead of this method failing.
        Bundle intentExtras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        location = (Location) intentExtras.getParcelable("location");
        owner.onLocationReceived(location);
    }
}
