/*
 * Request body that names one stored card by its registration ID. The only constructor fixes the
 * method to "secure", which setMethod can still replace, and toString prints both fields.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payment card request, identifying a single tokenized card by its registration ID.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class TokenizedCardRequest {
    private String method;
    private String registrationId;

    public TokenizedCardRequest(String registrationId) {
        // Every instance starts with this method value.
        this.method = "secure";
        this.registrationId = registrationId;
    }

    public String getMethod() {
        return method;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public String toString() {
        return "TokenizedCardRequest{" +
                "method='" + method + '\'' +
                ", registrationId='" + registrationId + '\'' +
                '}';
    }
}
