/*
 * Holds a payer's first and last name, email, street, city and postal code. The no-argument
 * constructor lets a JSON mapper create it, and unknown JSON fields are ignored. Code can also
 * build it whole with the six-argument constructor. It has getters only.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingAddress {

    private String firstName;
    private String lastName;
    private String email;
    private String street;
    private String city;
    private String postalCode;

    public BillingAddress() {
    }

    /**
     * The six strings are taken by position: first name, last name, email, street, city, postal
     * code. Passing two of them in the wrong order still compiles.
     */
    public BillingAddress(String firstName, String lastName, String email, String street, String city, String postalCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
