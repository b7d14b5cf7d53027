/*
 * Payment option that adds a phone number and a flag for storing it, read by Jackson with unknown
 * JSON properties skipped.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsPaymentOption extends PaymentOption {
    String phoneNumber;
    boolean storePhoneNumber;

    /**
     * Copies issuer, method and provider from the given option and passes the enums to the string
     * setters by name. A null method or provider throws NullPointerException.
     */
    public static SmsPaymentOption create(PaymentOption paymentOption, String phoneNumber, boolean store) {
        SmsPaymentOption smsPaymentOption = new SmsPaymentOption();
        smsPaymentOption.setIssuer(paymentOption.getIssuer());
        smsPaymentOption.setMethod(paymentOption.getMethod().name());
        smsPaymentOption.setProvider(paymentOption.getProvider().name());
        
        smsPaymentOption.setPhoneNumber(phoneNumber);
        smsPaymentOption.setStorePhoneNumber(store);
        
        return smsPaymentOption;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public boolean getStorePhoneNumber() {
        return storePhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStorePhoneNumber(boolean storePhoneNumber) {
        this.storePhoneNumber = storePhoneNumber;
    }
}
