/*
 * Carries a facility list and the location that goes with it, both fixed at construction, and when
 * run passes them to the info fragment's static hook that shows facilities.
 */
package com.qualenia.karcher.ui;

import android.location.Location;

import java.util.List;

class LocationListRunnable implements Runnable {
    final InfoFragment fragment;
    final List list;
    final Location location;

    LocationListRunnable(InfoFragment fragment, List list, Location location) {
        this.fragment = fragment;
        this.list = list;
        this.location = location;
    }

    @Override
    public void run() {
        InfoFragment.callSuperShowFacilities(fragment, list, location);
    }
}
