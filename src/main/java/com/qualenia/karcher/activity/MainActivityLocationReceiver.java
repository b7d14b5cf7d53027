/*
 * Broadcast receiver that pulls the "location" parcelable from an intent and hands it to the main
 * activity's onLocationReceived.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

class MainActivityLocationReceiver extends BroadcastReceiver {
  final MainActivity_ activity;

  MainActivityLocationReceiver(MainActivity_ activity) {
    this.activity = activity;
  }

  public void onReceive(Context context,Intent intent) {
    // An intent without extras gets an empty bundle, so the activity receives a null location
    // rather than failing here.
    Bundle extras = intent.getExtras() != null?intent.getExtras():(new Bundle());
    Location location = (Location)extras.getParcelable("location");
    activity.onLocationReceived(location);
  }
}
