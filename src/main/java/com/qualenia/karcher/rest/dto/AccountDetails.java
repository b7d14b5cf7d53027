/*
 * Carries a user's account profile between the app and the REST backend: Jackson fills it through
 * the setters when reading a response, and the getters expose it for display or for sending an
 * update. Unknown JSON properties are skipped. The news source and the user type arrive as strings
 * and are stored as enums, converted by NewsSourceFilter.fromName and UserType.fromName.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.qualenia.karcher.util.NewsSourceFilter;

/**
 * Used both for the Profile Information retrieval, and the update of the information,
 * since the data is similar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class AccountDetails {
    private BillingAddress billingAddress;
    private CompanyDto companyDetails;
    private String language;
    private String phoneNumber;
    private String newsLanguage;
    private NewsSourceFilter newsSource;
    /**
     * Stays null on objects built with the six-argument constructor, and becomes null when
     * setUserType gets a name that matches no UserType constant.
     */
    private UserType userType;

    public AccountDetails() {
    }

    /**
     * Sets every field except userType, so an object built here for an update carries no user
     * type.
     */
    public AccountDetails(BillingAddress address,
                          CompanyDto company,
                          String defaultLanguage,
                          String phoneNumber,
                          String newsLanguage,
                          NewsSourceFilter sourceFilter) {
        this.billingAddress = address;
        this.companyDetails = company;
        this.language = defaultLanguage;
        this.phoneNumber = phoneNumber;
        this.newsLanguage = newsLanguage;
        this.newsSource = sourceFilter;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public CompanyDto getCompanyDetails() {
        return companyDetails;
    }

    public String getLanguage() {
        return language;
    }

    public String getNewsLanguage() {
        return newsLanguage;
    }

    public NewsSourceFilter getNewsSource() {
        return newsSource;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCompanyDetails(CompanyDto companyDetails) {
        this.companyDetails = companyDetails;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNewsLanguage(String newsLanguage) {
        this.newsLanguage = newsLanguage;
    }

    /**
     * Takes the raw name and converts it, so the JSON value is a string while the stored and
     * returned value is a NewsSourceFilter.
     */
    public void setNewsSource(String newsSource) {
        this.newsSource = NewsSourceFilter.fromName(newsSource);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The lookup on UserType names is exact and case-sensitive: "BUSINESS" gives BUSINESS, while
     * "business" or null gives null.
     */
    public void setUserType(String userType) {
        this.userType = UserType.fromName(userType);
    }
}
