/*
 * Represents a voucher with its code, issuing company, token count, and issue and redemption times
 * kept as Long timestamps. getFormattedDate reads the issue time as milliseconds since the epoch
 * for display and is excluded from JSON.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class Voucher {
    /**
     * The pattern gives day.month.year. followed by " / " and 24-hour hours:minutes; one instance
     * is shared by all vouchers.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy. / HH:mm");
    private String code;
    private String company;
    private Long issuedAt;
    private Long redeemedAt;
    private int tokens;

    public Voucher() {
    }

    /**
     * redeemed may be null, while created is a primitive long, so an issue time is required.
     */
    public Voucher(String company, int tokens, String code, long created, Long redeemed) {
        this.company = company;
        this.tokens = tokens;
        this.code = code;
        this.issuedAt = created;
        this.redeemedAt = redeemed;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    @JsonIgnore
    public String getFormattedDate() {
        // DateFormat.format accepts the Long as milliseconds since the epoch; a null issuedAt
        // throws IllegalArgumentException.
        return SIMPLE_DATE_FORMAT.format(issuedAt);
    }

    public Long getIssuedAt() {
        return issuedAt;
    }

    public Long getRedeemedAt() {
        return redeemedAt;
    }

    public int getTokens() {
        return tokens;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setIssuedAt(Long issuedAt) {
        this.issuedAt = issuedAt;
    }

    public void setRedeemedAt(Long redeemedAt) {
        this.redeemedAt = redeemedAt;
    }

    public void setTokens(int tokens) {
        this.tokens = tokens;
    }
}
