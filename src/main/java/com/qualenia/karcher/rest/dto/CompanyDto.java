/*
 * Plain JSON-bound company record holding a name, registration number and VAT number, with unknown
 * JSON properties ignored.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyDto {

    private String name;
    private String registrationNumber;
    private String vatNumber;

    /**
     * Jackson needs this no-argument constructor: it builds the object empty and then fills it
     * through the setters.
     */
    public CompanyDto() {
    }

    public CompanyDto(String name, String registrationNumber, String vatNumber) {
        this.name = name;
        this.registrationNumber = registrationNumber;
        this.vatNumber = vatNumber;
    }

    public String getName() {
        return name;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
