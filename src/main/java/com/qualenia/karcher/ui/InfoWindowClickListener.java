/*
 * Opens the details screen for the car wash whose info window was tapped, passing the distance
 * from the map fragment's last known location.
 */
package com.qualenia.karcher.ui;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.qualenia.karcher.activity.CarwashDetailsActivity_;
import com.qualenia.karcher.model.WashFacility;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final MapReadyCallback fragment;

    InfoWindowClickListener(MapReadyCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.d(MapFragment.TAG, "onInfoWindowClick:");
        // Markers without a tag carry no facility, so their info windows open nothing.
        if (marker.getTag() == null) {
            return;
        }

        // The cast is unchecked, so every tagged marker must hold a WashFacility.
        WashFacility carwash = (WashFacility) marker.getTag();

        CarwashDetailsActivity_.intentBuilder(this.fragment.owner.getContext())
                .setDistance(carwash.calculateDistance(this.fragment.owner.previousLocation))
                .setFacility(carwash)
                .start();
    }
}
