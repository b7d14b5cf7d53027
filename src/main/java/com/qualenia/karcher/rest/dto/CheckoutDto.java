/*
 * Holds a checkout ID and base URL read from JSON, skipping any properties it does not declare.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutDto {

    String checkoutId;
    String url;

    public CheckoutDto() {
    }

    public CheckoutDto(String checkoutId, String url) {
        this.checkoutId = checkoutId;
        this.url = url;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    /**
     * The script path is appended to url as is, with no separator added, so url must end with one;
     * url "x/" and ID "7" give "x/paymentWidgets.js?checkoutId=7".
     */
    public String getFullUrl() {
        return url + "paymentWidgets.js?checkoutId=" + checkoutId;
    }

    public String getUrl() {
        return url;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
