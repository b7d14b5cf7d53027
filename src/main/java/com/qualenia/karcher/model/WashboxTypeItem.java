/*
 * Wraps one FacilityService as a list entry; getViewType returns 1, so this kind of entry can be
 * told apart from other ListItem kinds.
 */
package com.qualenia.karcher.model;

public class WashboxTypeItem extends ListItem {
    private FacilityService washboxType;

    public WashboxTypeItem(FacilityService washboxType) {
        this.washboxType = washboxType;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public FacilityService getWashboxType() {
        return washboxType;
    }

    public void setWashboxType(FacilityService washboxType) {
        this.washboxType = washboxType;
    }
}
