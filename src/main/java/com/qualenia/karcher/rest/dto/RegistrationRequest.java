/*
 * Collects sign-up input and is serialized by Jackson into the registration body. The JSON carries
 * email, password, firstName, lastName, originApp and two derived strings: countryIsoCode from the
 * Country and language from the Language's code. The Country, Language and confirmPassword
 * properties are marked @JsonIgnore, so confirmPassword is kept on the object but never sent.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.qualenia.karcher.util.Country;
import com.qualenia.karcher.util.Language;

/**
 * Registration request to be sent to backend servers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"unused", "MemberName"})
public class RegistrationRequest {

    private String email;

    private String password;

    private String confirmPassword;

    private String firstName;

    private String lastName;

    private Country country;

    private Language registrationLanguage;

    // Fixed origin value, serialized as originApp; it has no setter.
    private final String originApp = "KARCHER";

    public RegistrationRequest() {
    }

    public RegistrationRequest(final String email,
                               final String password,
                               final String firstName,
                               final String lastName,
                               final Country country,
                               final Language registrationLanguage) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country = country;
        this.registrationLanguage = registrationLanguage;
    }

    @JsonIgnore
    public String getConfirmPassword() {
        return confirmPassword;
    }

    @JsonIgnore
    public Country getCountry() {
        return country;
    }

    // Derived when serialized, so country must be non-null here; after resetFields, setCountry
    // must run again before the request is sent.
    @JsonProperty("countryIsoCode")
    public String getCountryIsoCode() {
        return country.getIsoCode();
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    // Sends the Language's code under the JSON name language. registrationLanguage must be set,
    // and only the six-argument constructor or setRegistrationLanguage sets it.
    @JsonProperty("language")
    public String getLanguage() {
        return registrationLanguage.getCode();
    }

    public String getLastName() {
        return lastName;
    }

    public String getOriginApp() {
        return originApp;
    }

    public String getPassword() {
        return password;
    }

    @JsonIgnore
    public Language getRegistrationLanguage() {
        return registrationLanguage;
    }

    // Clears the text fields to empty strings and country to null, but keeps registrationLanguage.
    @JsonIgnore
    public void resetFields() {
        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.password = "";
        this.confirmPassword = "";
        this.country = null;
    }

    @JsonIgnore
    public void setConfirmPassword(final String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @JsonIgnore
    public void setCountry(final Country country) {
        this.country = country;
    }

    // Dereferences country and registrationLanguage, so it throws NullPointerException when either
    // is null, for example after resetFields or after the no-argument constructor.
    @Override
    public String toString() {
        return "RegistrationRequest{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", confirmPassword='" + confirmPassword + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", countryCode=" + country.getIsoCode() +
                ", registrationLanguageCode=" + registrationLanguage.getCode() +
                '}';
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    @JsonIgnore
    public void setRegistrationLanguage(final Language registrationLanguage) {
        this.registrationLanguage = registrationLanguage;
    }
}
