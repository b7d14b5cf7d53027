/*
 * Holds the result of a sign-in as Jackson reads it: access and refresh tokens, the signed-in
 * user's profile, a country ISO code and the granted roles. Roles arrive as strings and setRoles
 * turns them into UserRole values, so getRoles returns null until that setter has run.
 */
package com.qualenia.karcher.rest.dto;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign in response which is sent from backend servers through REST API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInResponse {
    private String accessToken;
    private String refreshToken;
    private List<UserRole> roles;
    private ProfileDto user;
    private String countryIsoCode;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<UserRole> getRoles() {
        return roles;
    }

    public ProfileDto getUser() {
        return user;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Converts the role names into {@link UserRole} values.
     *
     * @param roles Array of string roles.
     */
    public void setRoles(String[] roles) {
        // A fresh list replaces any earlier one, keeping the array's order and duplicates. A name
        // that matches no constant becomes OTHER, so ["CONSUMER", "ADMIN"] yields [CONSUMER,
        // OTHER]. A null array throws NullPointerException in the loop.
        this.roles = new ArrayList<>();
        for (String role : roles) {
            // Each raw role name is written to the Android log before conversion.
            Log.e("TAG", "setRole: " + role);
            this.roles.add(UserRole.fromName(role));
        }
    }

    public void setUser(ProfileDto user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "SignInResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", roles=" + roles +
                ", user=" + user +
                ", countryIsoCode='" + countryIsoCode + '\'' +
                '}';
    }
}
