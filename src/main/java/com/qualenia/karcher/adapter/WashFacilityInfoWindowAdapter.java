/*
 * Map info-window adapter that fills the map's default frame with a FacilityInfoWindow. That
 * window is built from the marker's WashFacility tag and the last location set. getInfoWindow
 * returns null, so the map draws its own frame around getInfoContents.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.view.FacilityInfoWindow;

public class WashFacilityInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    Context context;

    Location location;

    @Override
    public View getInfoContents(final Marker marker) {
        // Markers without a tag return null, which leaves the map to show its default contents.
        if (marker.getTag() == null) return null;
        WashFacility data = (WashFacility) marker.getTag();
        return FacilityInfoWindow.create(context, data, location);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

}
