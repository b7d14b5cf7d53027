/*
 * Runnable that holds a location and a facility list until it runs, then draws the map markers
 * through the map fragment's inherited marker creation.
 */
package com.qualenia.karcher.ui;

import android.location.Location;

import java.util.List;

class LocationFacilitiesRunnable implements Runnable {
    final List facilities;
    final Location location;

    final FacilityMapFragment outer;

    LocationFacilitiesRunnable(FacilityMapFragment outer, Location location, List facilities) {
        this.outer = outer;
        this.location = location;
        this.facilities = facilities;
    }

    @Override
    public void run() {
        FacilityMapFragment.callSuperCreateMarkers(outer, location, facilities);
    }
}
