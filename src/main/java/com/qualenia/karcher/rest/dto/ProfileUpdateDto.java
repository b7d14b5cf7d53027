/*
 * Mutable holder for the three profile fields that a caller fills through setters before sending.
 * It has no id, unlike ProfileDto. Any field left unset stays null.
 */
package com.qualenia.karcher.rest.dto;

/**
 * The editable part of the profile, sent with PUT /users/me.
 */
public class ProfileUpdateDto {

    private String email;
    private String firstName;
    private String lastName;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
