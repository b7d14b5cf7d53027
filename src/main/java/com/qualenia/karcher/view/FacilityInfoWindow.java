/*
 * Builds the info window shown for a wash facility. create gets an already-inflated instance from
 * FacilityInfoWindow_.build, so the view fields are bound. It then fills in the facility and
 * company names, a formatted distance from the last known location, and a favorite icon.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.location.Location;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashFacility;

public class FacilityInfoWindow extends RelativeLayout {

    TextView facilityName;

    TextView companyName;

    TextView distanceText;

    ImageView favoriteIcon;

    /**
     * Distance from the given location as returned by calculateDistance; it is kept on the window
     * and also used in the distance text.
     */
    double distance;

    public FacilityInfoWindow(Context context) {
        super(context);
    }

    public static FacilityInfoWindow create(Context context, WashFacility facility, Location lastKnownLocation) {
        // build inflates and binds the child views, so the fields used below are non-null.
        FacilityInfoWindow window = FacilityInfoWindow_.build(context);

        window.distance = facility.calculateDistance(lastKnownLocation);
        window.facilityName.setText(facility.getName());
        window.companyName.setText(facility.getCompany().getName());
        // The distance_on_map string serves as the format pattern, with the double distance as its
        // argument.
        window.distanceText.setText(String.format(context.getString(R.string.distance_on_map), window.distance));

        // Favorites get the filled icon, and all others get the gray outline.
        if (facility.isFavorite()) {
            window.favoriteIcon.setImageResource(R.drawable.ic_favourite);
        } else {
            window.favoriteIcon.setImageResource(R.drawable.ic_not_favourite_gray);
        }

        return window;
    }
}
