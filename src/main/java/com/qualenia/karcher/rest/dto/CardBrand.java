/*
 * Card brands, each tied to its logo drawable. OTHER holds 0, which is not a valid resource ID, so
 * no logo can be loaded for it.
 */
package com.qualenia.karcher.rest.dto;

import com.qualenia.karcher.R;

public enum CardBrand {

    VISA(R.drawable.ic_logo_visa),
    VISAELECTRON(R.drawable.ic_logo_visaelectron),
    MAESTRO(R.drawable.ic_logo_maestro),
    MASTER(R.drawable.ic_logo_master),
    DINERS(R.drawable.ic_logo_diners),
    DISCOVER(R.drawable.ic_logo_discover),
    OTHER(0);

    final int resourceId;

    CardBrand(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Exact, case-sensitive match on the constant name; null or unknown names such as "Visa" give
     * OTHER.
     */
    public static CardBrand fromName(String data) {
        for (CardBrand c : CardBrand.values()) {
            if (c.name().equals(data)) {
                return c;
            }
        }
        return OTHER;
    }

    public int getImageResource() {
        return resourceId;
    }
}
