/*
 * Records a tapped car wash marker as the map fragment's selection and shows its navigate button.
 */
package com.qualenia.karcher.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    MarkerClickListener(MapReadyCallback fragment) {
        this.fragment = fragment;
    }

    final MapReadyCallback fragment;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes taps on untagged markers; returning false below lets the map run
        // its default marker behaviour.
        if (marker.getTag() == null) {
            return true;
        }

        this.fragment.owner.selectedMarker = marker;
        this.fragment.owner.showNavigateButton();
        return false;
    }
}
