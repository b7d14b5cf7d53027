/*
 * Lists the two account kinds and pairs each with a string resource for its label.
 */
package com.qualenia.karcher.rest.dto;

import com.qualenia.karcher.R;

@SuppressWarnings("unused")
public enum UserType {
    PRIVATE(R.string.user_type_undefined),
    BUSINESS(R.string.user_type_business);

    final int stringRes;

    UserType(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Exact, case-sensitive name match; an unknown or null name returns null rather than a
     * default.
     */
    public static UserType fromName(String name) {
        for (UserType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public int getStringRes() {
        return stringRes;
    }
}
