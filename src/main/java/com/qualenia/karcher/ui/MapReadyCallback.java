/*
 * Sets up MapFragment once the Google map is ready: it shows the location button, stores the map
 * on the fragment, turns off the map toolbar, and installs the fragment's info window adapter plus
 * the click, marker and close listeners.
 */
package com.qualenia.karcher.ui;

class MapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final MapFragment owner;

    MapReadyCallback(MapFragment parent)
    {
        owner = parent;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap)
    {
        owner.showMyLocationButton();
        // Assigned before the setup calls below, because they all go through owner.googleMap.
        owner.googleMap = googleMap;
        owner.googleMap.getUiSettings().setMapToolbarEnabled(false);
        owner.googleMap.setInfoWindowAdapter(owner.infoWindowAdapter);
        owner.googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        owner.googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
        owner.googleMap.setOnInfoWindowCloseListener(new InfoWindowCloseListener(this));
    }
}
