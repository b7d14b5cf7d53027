package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * Loyalty category type.
 */
public enum LoyaltyType {

    /**
     * Defined by minimum money amount which has to be accrued.
     */
    MONEY(true),
    /**
     * Defined by minimum number of visits.
     */
    VISITS(true),

    /**
     * Happy hour campaign, without progress.
     */
    HAPPY(false),

    /**
     * Undefined category.
     */
    @JsonEnumDefaultValue
    OTHER(false);

    /**
     * True only for MONEY and VISITS, the types with a current and a required amount to track.
     */
    private final boolean hasProgress;

    LoyaltyType(boolean hasProgress) {
        this.hasProgress = hasProgress;
    }

    public boolean hasProgress() {
        return hasProgress;
    }
}
