/*
 * Enumerates contact kinds, each bound to a drawable resource id that getImage returns so the
 * matching icon can be shown.
 */
package com.qualenia.karcher.model;

import com.qualenia.karcher.R;

public enum ContactType {
    PHONE_NUMBER(R.drawable.ic_phone),
    WEBSITE(R.drawable.ic_website),
    LOCATION(R.drawable.ic_info_location),
    WORKING_HOURS(R.drawable.ic_working_hours)
    ;

    private final int image;

    private ContactType(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
