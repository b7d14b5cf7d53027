/*
 * Shows wash facilities on a Google map together with the user's position, plus a floating button
 * that switches between recentring and navigation. The map is added as a child fragment and
 * requested asynchronously; until googleMap is set, the drawing methods log and return. Each
 * location fix updates the info window adapter. The first fix, or one more than 50 km from the
 * last drawn fix, reloads facilities, redraws all markers and moves the camera; smaller moves only
 * shift the position marker. Each facility marker carries its WashFacility as a tag, and
 * navigation reads it from the selected marker.
 */
package com.qualenia.karcher.ui;

import android.location.Location;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashFacilityInfoWindowAdapter;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.util.NavigationHelper;

import java.util.List;

public class MapFragment extends Fragment {
    static final String TAG = "MapFragment";
    /**
     * Static and created lazily on the first successful draw, so all instances share one
     * descriptor per icon.
     */
    private static BitmapDescriptor myLocationIcon;
    private static BitmapDescriptor pinIcon;
    FloatingActionButton fab;
    WashFacilityApi facilitiesLoader;
    /**
     * Location where markers were last drawn successfully; null forces a full redraw on the next
     * fix.
     */
    Location previousLocation = null;
    /**
     * Latest fix, replaced on every onLocationReceived call whatever the distance.
     */
    Location currentLocation = null;

    ErrorHandler errorHandler;
    WashFacilityInfoWindowAdapter infoWindowAdapter;
    /**
     * Marker whose facility the navigate button targets; navigateToSelected does nothing while it
     * is null.
     */
    Marker selectedMarker = null;
    /**
     * Replaced on each full redraw and moved in place by updateCurrentLocationMarker otherwise.
     */
    Marker currentLocationMarker = null;
    NavigationHelper navigator;
    GoogleMap googleMap;

    private void logError(String method, String message) {
        // Uses Log.wtf so that these conditions are logged at the highest severity.
        Log.wtf(TAG, method + ": " + message);
    }

    /**
     * Commits the map as a child fragment inside mapFragment and requests the map;
     * MapReadyCallback receives it later, so googleMap may still be null right after this returns.
     */
    void initMap() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.mapFragment, mapFragment);
        transaction.commit();
        mapFragment.getMapAsync(new MapReadyCallback(this));
    }

    void attachErrorHandler() {
        // facilitiesLoader and errorHandler must both be assigned before this is called.
        facilitiesLoader.setRestErrorHandler(errorHandler);
    }

    void createMarkers(Location location, List<WashFacility> facilities) {
        if (facilities == null) {
            this.logError("createMarkers", "trying to display list of facilities that is null");
            return;
        }
        // The map arrives asynchronously; without it there is nothing to draw on yet.
        if (googleMap == null) {
            this.logError("createMarkers", "map is not ready");
            return;
        }
        // Both icons are recreated together whenever either one is missing.
        if (pinIcon == null || myLocationIcon == null) {
            pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin);
            myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.my_location);
        }
        // Clears every marker, including the old position marker, before all of them are added
        // again.
        googleMap.clear();
        // Anchored at the icon's centre, so the dot sits exactly on the user's coordinate.
        currentLocationMarker = googleMap
                .addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .anchor(0.5F, 0.5F)
                        .icon(MapFragment.myLocationIcon));
        for (WashFacility facility : facilities) {
            MarkerOptions options = new MarkerOptions()
                    .position(facility.getPosition())
                    .anchor(0.33F, 1.0F)
                    .title(facility.getName()).icon(pinIcon);
            Marker marker = googleMap.addMarker(options);
            // The tag links the marker to its facility; navigateToSelected reads it back.
            marker.setTag(facility);
        }
    }

    void showMyLocationButton() {
        fab.setImageResource(R.drawable.ic_show_my_location);
        // Turns the button into the recentre action; showNavigateButton swaps the icon and
        // listener back.
        fab.setOnClickListener(new CheckoutClickListener(this));
    }

    void showNavigateButton() {
        fab.setImageResource(R.drawable.ic_map_navigation);
        fab.setOnClickListener(new NavigateClickListener(this));
    }

    void navigateToSelected() {
        if (selectedMarker == null) {
            return;
        }
        // Facility markers get their tag in createMarkers.
        WashFacility facility = (WashFacility) (selectedMarker.getTag());
        navigator.navigateTo(facility.getLocation());
    }

    void onLocationReceived(Location location) {
        infoWindowAdapter.setLocation(location);
        currentLocation = location;
        // distanceTo returns metres: after a fix 30 km from previousLocation only the position
        // marker moves, while a fix 60 km away exceeds 50000 and reloads everything.
        if (previousLocation == null || previousLocation.distanceTo(location) > 50000) {
            Log.d(TAG, "onLocationReceived: updating markers ...");
            // The facilities are returned directly from the loader, so this call waits for the
            // result before drawing.
            List<WashFacility> facilities =
                    facilitiesLoader.getWashFacilities(location.getLatitude(), location.getLongitude(), WashSize.WIDE);
            createMarkers(location, facilities);
            showCurrentLocation(location);
            // previousLocation advances only when markers were actually drawn; if the list or the
            // map was missing, the next fix attempts the full redraw again.
            if (facilities != null && googleMap != null) {
                previousLocation = location;
            }
        } else {
            updateCurrentLocationMarker(location);
            Log.d(TAG, "onLocationReceived: just update current location marker");
        }

    }

    void showCurrentLocation(Location location) {
        // Both guards log and return, leaving the camera where it is.
        if (googleMap == null) {
            logError("showCurrentLocation", "Showing current location on uninitialized map");
            return;
        }
        if (location == null) {
            logError("showCurrentLocation", "Trying to navigate user to his unknown location");
            return;
        }
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
        // Every recentre uses zoom level 12.
        builder.zoom(12);
        CameraPosition cameraPosition = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    void updateCurrentLocationMarker(Location location) {
        // Before the first full redraw there is no position marker, so nothing moves.
        if (currentLocationMarker != null) {
            currentLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
