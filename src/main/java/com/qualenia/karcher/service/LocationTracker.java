/*
 * Gets one accurate fix from the fused location provider and publishes it as a local
 * LOCATION_RECEIVED broadcast. connect builds the Google API client and the request. The
 * connection callbacks release a static latch, and fetchLocation waits on that latch before it
 * requests updates. The first update that reports an accuracy of 50 m or better stops further
 * updates and is broadcast. In demo mode a demo location is broadcast in its place.
 * useLastKnownLocation is a quicker path that broadcasts the cached last location if there is one.
 * The latch is static and counts down from one, so after the first connect or failure every later
 * wait returns at once.
 */
package com.qualenia.karcher.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.qualenia.karcher.api.net.DemoData;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;

import java.util.concurrent.CountDownLatch;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String LOG_TAG = "LocationTracker";

    LocationManager locationManager;

    SettingsStore settings;
    UserStore preferences;

    // Released once the Google API client has connected or failed to connect.
    private static CountDownLatch connectedLatch = new CountDownLatch(1);

    private GoogleApiClient mGoogleApiClient;

    Context context;

    private LocationRequest mLocationRequest;

    /**
     * Uses a fixed accuracy of 20 m, which would pass the 50 m filter in onLocationChanged.
     */
    public static Location createLocation(double lat, double lon) {
        Location location = new Location("location");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(20);

        return location;
    }

    private void broadcastLocation(Location mLastLocation) {
        Intent intent = new Intent("LOCATION_RECEIVED");
        intent.putExtra("location", mLastLocation);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleLocation(Location newLocation) {
        Log.d(LOG_TAG, "Location changed to Latitude: " + newLocation.getLatitude() +
                ", Longitude: " + newLocation.getLongitude());

        // A missing demo flag counts as false. In demo mode the real fix only triggers the
        // broadcast, and the broadcast carries the demo location instead.
        if (preferences.isDemo().getOr(false)) {
            broadcastLocation(DemoData.createDemoLocation());
        } else {
            broadcastLocation(newLocation);
        }
    }

    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a high-accuracy update every 5000 ms until stopLocationUpdates removes the
        // listener.
        mLocationRequest.setInterval(5000);
    }

    void connect() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        mGoogleApiClient = builder.build();
        // The request is created before connecting, so mLocationRequest is already set when a
        // connection callback lets fetchLocation go on to requestLocationUpdates.
        createLocationRequest();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Counting down on failure as well keeps fetchLocation from waiting forever when the
        // client never connects.
        connectedLatch.countDown();
    }

    void requestLocationUpdates() {
        // Only fine location permission is accepted here, while useLastKnownLocation also accepts
        // coarse permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.wtf(LOG_TAG, "No permission for location in location service.");
            return;
        }

        // Results arrive in onLocationChanged. When the client failed to connect (no Play services),
        // the request fails and is logged, as stopLocationUpdates does.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "requestLocationUpdates: ", e);
        }
    }

    public void stopLocationUpdates() {
        try {
            // Any exception is caught, so stopping before a connection, or stopping twice, is only
            // logged.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        } catch (Exception e) {
            Log.e(LOG_TAG, "stopLocationUpdates: ", e);
        }
    }

    public void fetchLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.wtf(LOG_TAG, "No permission for location in location service.");
            return;
        }

        try {
            // If the wait is interrupted, the error is logged and the code still goes on to
            // request updates.
            connectedLatch.await();
        } catch (InterruptedException e1) {
            Log.e(LOG_TAG, "Error while waiting for Google API Client connection");
        }

        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Updates are removed when the connection is suspended. Both the service-disconnected
        // cause and any unknown cause log the same message.
        stopLocationUpdates();
        String message;
        if (i == CAUSE_SERVICE_DISCONNECTED) {
            message = "Location network disconnected";
        } else if (i == CAUSE_NETWORK_LOST) {
            message = "Lost network connection while fetching location.";
        } else {
            message = "Location network disconnected";
        }

        Log.e(LOG_TAG, message);
    }

    @Override
    public void onConnected(Bundle bundle) {
        connectedLatch.countDown();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Accepts only fixes that report an accuracy of 50 m or less. For example, a 35 m fix is
        // used, while an 80 m fix, or one with no accuracy at all, is ignored and updates
        // continue.
        if (location.hasAccuracy() && !(location.getAccuracy() > 50)) {
            // Stopping first makes this a one-shot fetch: the first good fix ends the updates.
            stopLocationUpdates();

            handleLocation(location);
        }
    }

    public boolean useLastKnownLocation() {

        // Either fine or coarse permission is enough. With neither, the method returns false
        // without touching the client.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            Log.d(LOG_TAG, "useWhatYouGot: checkPermission returning ...");
            return false;
        }

        // getLastLocation can return null when no fix is cached. The return value tells the caller
        // whether a broadcast was sent.
        Location loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (loc != null) {
            Log.d(LOG_TAG, "useWhatYouGot: have something !");
            handleLocation(loc);
            return true;
        } else {
            Log.e(LOG_TAG, "useWhatYouGot: unable to find last known location !!!");
            return false;
        }
    }
}
