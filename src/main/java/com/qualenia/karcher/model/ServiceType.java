/*
 * Service kinds, each holding an icon drawable id; OTHER holds 0.
 */
package com.qualenia.karcher.model;

import com.qualenia.karcher.R;

public enum ServiceType {
    SELF_SERVICE(R.drawable.ic_self_service),
    FULL_SERVICE(R.drawable.ic_full_service),
    AUTOMATED(R.drawable.ic_automatic),
    OTHER(0);

    final int resourceId;

    ServiceType(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names resolve to OTHER, so getResourceId returns 0 for them, e.g.
     * fromName("self_service") gives OTHER because the match is case-sensitive.
     */
    public static ServiceType fromName(String name) {
        for (ServiceType serviceType : values()) {
            if (serviceType.name().equals(name)) {
                return serviceType;
            }
        }
        return OTHER;
    }

    public int getResourceId() {
        return resourceId;
    }
}
