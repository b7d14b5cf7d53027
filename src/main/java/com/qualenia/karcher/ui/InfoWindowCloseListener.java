/*
 * Clears the map fragment's selected marker when an info window closes and shows its my-location
 * button.
 */
package com.qualenia.karcher.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowCloseListener implements GoogleMap.OnInfoWindowCloseListener {
    final MapReadyCallback fragment;

    InfoWindowCloseListener(MapReadyCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        this.fragment.owner.selectedMarker = null;
        this.fragment.owner.showMyLocationButton();
    }
}
