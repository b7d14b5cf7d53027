/*
 * Wash box shown as a list item and bound from JSON with unknown properties skipped. id, label,
 * name, type and availability come from the payload, while index is excluded from JSON and set
 * through setIndex.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WashBox extends ListItem {
    long id;
    
    @JsonIgnore
    long index;
    
    String label;
    String name;
    
    FacilityService pointType;
    
    /**
     * Defaults to true, so a payload without this property yields an available box.
     */
    boolean available = true;
    
    public long getId() {
        return id;
    }
    
    public long getIndex() {
        return index;
    }
    
    /**
     * Strips every non-digit character from name, so "Box 12" gives "12". A null name throws
     * NullPointerException.
     */
    public String getIndexFromName() {
        return name.replaceAll("[\\D]", "");
    }
    
    public String getLabel() {
        return label;
    }
    
    /**
     * Falls back to index as text when label is null, so index 3 gives "3".
     */
    public String getLabelOrIndex() {
        return label != null ? label : Long.toString(index);
    }
    
    public String getName() {
        return name;
    }
    
    public FacilityService getType() {
        return pointType;
    }

    public boolean isAvailable() {
        return available;
    }
    
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public void setIndex(long index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Converts the text through FacilityService.fromName, and getType returns the result.
     */
    public void setPointType(String pointType) {
        this.pointType = FacilityService.fromName(pointType);
    }

    @Override public String toString() {
        return "WashBox{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pointType=" + pointType +
                ", index=" + index +
                ", label=" + label +
                '}';
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
