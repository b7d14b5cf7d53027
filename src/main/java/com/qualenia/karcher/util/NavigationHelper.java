package com.qualenia.karcher.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

/**
 * Opens the external navigation app at a location. Throws ActivityNotFoundException when no app
 * can handle it.
 */
public class NavigationHelper {

    Context context;

    public void navigateTo(Location location) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + location.getLatitude() + "," + location.getLongitude()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
