/*
 * Tariff entry for a point, holding its name, its FacilityService type and a seconds value, bound
 * from JSON with unknown properties ignored.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tariff {
    String point;
    FacilityService pointType;
    int seconds;

    public String getPoint() {
        return point;
    }

    public FacilityService getPointType() {
        return pointType;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Takes text and converts it with FacilityService.fromName, so JSON supplies the type as a
     * string.
     */
    public void setPointType(String pointType) {
        this.pointType = FacilityService.fromName(pointType);
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
