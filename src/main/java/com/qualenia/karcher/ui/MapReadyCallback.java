package com.qualenia.karcher.ui;

class MapReadyCallback implements com.google.android.gms.maps.e_2
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final MapFragment owner;

    MapReadyCallback(MapFragment parent)
    {
        owner = parent;
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 googleMap)
    {
        owner.showMyLocationButton();
        // The map has to be stored before the calls below, because they all go through
        // owner.googleMap.
        owner.googleMap = googleMap;
        owner.googleMap.b().a(false);
        owner.googleMap.a(owner.locationStore);
        owner.googleMap.a(new InfoWindowClickListener(this));
        owner.googleMap.a(new MarkerClickListener(this));
        owner.googleMap.a(new InfoWindowCloseListener(this));
    }
}
