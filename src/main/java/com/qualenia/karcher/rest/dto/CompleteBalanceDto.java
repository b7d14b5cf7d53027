/*
 * Token balance made of a top-level R2W amount with one expiration date, plus a list of
 * per-company Loyalty balances, each with its own amount, currency and expiration. Company queries
 * take the first list entry with a matching ID and count an expired balance as zero. Dates use one
 * shared pattern: day, month and four-digit year, each followed by a dot.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompleteBalanceDto {

    final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy.");

    int r2wTokenAmount;

    /**
     * Starts as an empty list, so the lookups can iterate when JSON omits loyalties. A parcel read
     * with size -1 still replaces it with null.
     */
    List<Loyalty> loyalties = new ArrayList<>();

    Date expirationDate;

    public int getAvailableCompanyBalance(long companyId) {
        for (Loyalty loyalty : loyalties) {
            if (loyalty.getCompanyId() == companyId) {
                if (loyalty.hasExpired())
                    return 0;
                else
                    return loyalty.tokenAmount;
            }
        }
        return 0;
    }

    /**
     * Adds the R2W amount and the company amount, each zeroed if expired: R2W 10 unexpired plus
     * company 5 expired gives 10. An unknown company adds 0.
     */
    public int getCompanyAndR2WBalance(long companyId) {
        int r2w = hasExpired() ? 0 : r2wTokenAmount;
        int company = getExpiredForCompany(companyId) ? 0 : getAvailableCompanyBalance(companyId);
        return r2w + company;
    }

    /**
     * Returns the Loyalty itself rather than its amount, so an expired balance is still returned;
     * an unknown company gives null.
     */
    public Loyalty getCompanyBalance(long companyId) {
        for (Loyalty loyalty : loyalties) {
            if (loyalty.getCompanyId() == companyId)
                return loyalty;
        }
        return null;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getExpirationDateFormatted() {
        return expirationDate == null ? "" : SIMPLE_DATE_FORMAT.format(expirationDate);
    }

    /**
     * Returns false for an unknown company, so a missing balance and a live one look the same
     * here.
     */
    public boolean getExpiredForCompany(long companyId) {
        for (Loyalty loyalty : loyalties) {
            if (loyalty.getCompanyId() == companyId)
                return loyalty.hasExpired();
        }
        return false;
    }

    public List<Loyalty> getLoyalties() {
        return loyalties;
    }

    public int getR2WTokenAmount() {
        return r2wTokenAmount;
    }

    /**
     * Compares against the current clock, so the result can change between calls on the same
     * object.
     */
    public boolean hasExpired() {
        return expirationDate.before(new Date());
    }

    public void setR2wTokenAmount(int r2wTokenAmount) {
        this.r2wTokenAmount = r2wTokenAmount;
    }

    @Override
    public String toString() {
        return "CompleteBalanceDto{" +
                "r2wTokenAmount=" + r2wTokenAmount +
                ", loyalties=" + loyalties +
                ", expirationDate=" + expirationDate +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Loyalty {

        long companyId;
        /**
         * Maps the JSON key tokenCurrency onto this field, the same key LoyaltyNotification reads.
         */
        @JsonProperty("tokenCurrency")
        String currencyName;
        String companyName;
        int tokenAmount;
        Date expirationDate;

        public Loyalty() {
        }

        public Loyalty(long companyId, String companyName, int tokenAmount, Date expirationDate, String currencyName) {
            super();
            this.companyId = companyId;
            this.companyName = companyName;
            this.tokenAmount = tokenAmount;
            this.expirationDate = expirationDate;
            this.currencyName = currencyName;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        /**
         * Falls back to the company name when no currency name was given.
         */
        public String getCurrencyName() {
            return currencyName == null ? companyName : currencyName;
        }

        public Date getExpirationDate() {
            return expirationDate;
        }

        public String getExpirationDateFormatted() {
            return SIMPLE_DATE_FORMAT.format(getExpirationDate());
        }

        public int getTokenAmount() {
            return tokenAmount;
        }

        public boolean hasExpired() {
            return expirationDate.before(new Date());
        }

        public void setTokenAmount(int tokenAmount) {
            this.tokenAmount = tokenAmount;
        }

        @Override
        public String toString() {
            return "Loyalty{" +
                    "companyId='" + companyId + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", tokenAmount=" + tokenAmount +
                    ", expirationDate=" + expirationDate +
                    ", currencyName='" + currencyName + '\'' +
                    '}';
        }
    }

}
