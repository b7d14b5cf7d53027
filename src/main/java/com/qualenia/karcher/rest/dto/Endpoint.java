package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A push endpoint of the user: for this app an Android device whose value is its FCM token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Endpoint {

    private long id;
    private String value;
    private NotificationChannel2 endpointType;

    public Endpoint() {
    }

    public Endpoint(String token) {
        this.value = token;
        this.endpointType = NotificationChannel2.ANDROID_DEVICE;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public NotificationChannel2 getEndpointType() {
        return endpointType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Unknown channel names become OTHER.
     */
    public void setEndpointType(String endpointType) {
        this.endpointType = NotificationChannel2.fromName(endpointType);
    }
}
