/*
 * Describes a saved payment card by its registration ID, brand, holder, expiry and last four
 * digits, without the full card number. Jackson fills it through the setters; the brand arrives as
 * a string that setCardBrand converts with CardBrand.fromName. The three-argument constructor
 * leaves holder and both expiry fields null.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The representation of a stored, tokenized payment card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class TokenizedCard {
    private String registrationId;
    private CardBrand cardBrand;
    private String holder;
    private String expiryMonth;
    private String expiryYear;
    private String lastFourDigits;

    public TokenizedCard() {
    }

    public TokenizedCard(String registrationId, CardBrand cardBrand, String lastFourDigits) {
        this.registrationId = registrationId;
        this.cardBrand = cardBrand;
        this.lastFourDigits = lastFourDigits;
    }

    /**
     * Builds the masked label by prefixing four asterisks and a space: "1234" becomes "**** 1234",
     * and a null value gives "**** null". As a public getter it also becomes an
     * asteriksLast4Digits property if Jackson serializes this object.
     */
    public String getAsteriksLast4Digits() {
        return "**** " + lastFourDigits;
    }

    public CardBrand getCardBrand() {
        return cardBrand;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getHolder() {
        return holder;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * The JSON string is converted on the way in, so getCardBrand returns a CardBrand rather than
     * the raw name.
     */
    public void setCardBrand(String cardBrand) {
        this.cardBrand = CardBrand.fromName(cardBrand);
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public String toString() {
        return "TokenizedCardDto{" +
                "registrationId='" + registrationId + '\'' +
                ", cardBrand='" + cardBrand + '\'' +
                ", holder='" + holder + '\'' +
                ", expiryMonth='" + expiryMonth + '\'' +
                ", expiryYear='" + expiryYear + '\'' +
                ", lastFourDigits='" + lastFourDigits + '\'' +
                '}';
    }
}
