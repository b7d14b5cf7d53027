/*
 * Models one company's loyalty campaign as read from the backend and turns it into localized text.
 * The setters for required, current and reward keep a truncated int copy of each amount. The int
 * copies pick Android plural forms and fill format arguments, while the doubles feed the progress
 * and missing amounts. The campaign type decides which resources and fields generateDescription
 * and generateSpent use, so type must be set before either is called.
 */
package com.qualenia.karcher.rest.dto;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.Money;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class LoyaltyCampaign {
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year separated by dots, with
     * a trailing dot; one instance is shared by all campaigns.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy.");
    /**
     * Campaign company name.
     */
    private String company;
    /**
     * Campaign company ID.
     */
    private long companyId;
    /**
     * Total amount to be fulfilled
     */
    private double required;
    /**
     * Written only by setRequired, as are currentInt by setCurrent and rewardInt by setReward, so
     * each copy stays 0 until its setter runs.
     */
    private int requiredInt;
    /**
     * Amount already fulfilled
     */
    private double current;
    private int currentInt;
    /**
     * Campaign type.
     */
    private LoyaltyType type;
    /**
     * The date until which the {@link #current} will be valid.
     */
    private Date currentValidUntil;
    /**
     * Campaign end date, final.
     */
    private Date validUntil;
    /**
     * Campaign name.
     */
    private String campaignName;
    /**
     * Money to be received, once the campaign is completed.
     */
    private Money reward;
    private int rewardInt;
    private HappyHour happyHour;
    private int numberOfDays;

    public String getCampaignName() {
        return campaignName;
    }

    public String getCompany() {
        return company;
    }

    public long getCompanyId() {
        return companyId;
    }

    public double getCurrent() {
        return current;
    }

    public Date getCurrentValidUntil() {
        return currentValidUntil;
    }

    public HappyHour getHappyHour() {
        return happyHour;
    }

    /**
     * Subtracts in double and truncates toward zero: required 10 and current 3.5 give 6.5,
     * returned as 6. A current above required gives a negative result.
     */
    public int getMissing() {
        return (int) (required - current);
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public double getRequired() {
        return required;
    }

    public Money getReward() {
        return reward;
    }

    public LoyaltyType getType() {
        return type;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCurrent(double current) {
        this.current = current;
        this.currentInt = (int) current;
    }

    public void setCurrentValidUntil(Date currentValidUntil) {
        this.currentValidUntil = currentValidUntil;
    }

    public void setHappyHour(HappyHour happyHour) {
        this.happyHour = happyHour;
    }

    public void setNumberOfDays(int numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public void setRequired(double required) {
        this.required = required;
        this.requiredInt = (int) required;
    }

    public void setReward(Money reward) {
        this.reward = reward;
        // reward must be non-null, since its amount is read at once; an amount of 12.9 stores
        // rewardInt 12.
        this.rewardInt = (int) reward.getAmount();
    }

    public void setType(LoyaltyType type) {
        this.type = type;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * MONEY formats the required and reward token amounts with the token_amount plural, using each
     * int as both count and value, plus the date until which current progress stays valid. VISITS
     * picks the promo_visit_text plural form by rewardInt and nests the required visit count
     * phrase. HAPPY needs a non-null happyHour and shows the final validUntil. OTHER yields an
     * empty string, and a null type throws NullPointerException at the switch.
     */
    public String generateDescription(Context context) {
        switch (type) {
            case MONEY:
                String tokenAmountDesc = context.getResources()
                        .getQuantityString(R.plurals.token_amount, requiredInt, requiredInt);
                String tokenAmountReward = context.getResources()
                        .getQuantityString(R.plurals.token_amount, rewardInt, rewardInt);
                return context.getString(
                        R.string.loyalty_campaign_money_rule_format,
                        tokenAmountDesc,
                        company,
                        SIMPLE_DATE_FORMAT.format(currentValidUntil),
                        tokenAmountReward);
            case VISITS:
                String quantityString =
                        context.getResources().getQuantityString(R.plurals.promo_times, requiredInt, requiredInt);
                return context
                        .getResources()
                        .getQuantityString(R.plurals.promo_visit_text,
                                rewardInt,
                                getCompany(),
                                quantityString,
                                SIMPLE_DATE_FORMAT.format(currentValidUntil),
                                rewardInt);
            case HAPPY:
                return context.getString(R.string.happy_hour_description,
                        company,
                        happyHour.concatenatedDays(context),
                        happyHour.getFromHour(),
                        happyHour.getFromMinute(),
                        happyHour.getToHour(),
                        happyHour.getToMinute(),
                        SIMPLE_DATE_FORMAT.format(validUntil),
                        happyHour.getPercentage());
            default:
                return "";
        }
    }

    /**
     * Computes a percentage in double and truncates it: current 3 of required 8 gives 300 / 8 =
     * 37.5, returned as 37. With required 0, a positive current gives Infinity, cast to
     * Integer.MAX_VALUE, and a current of 0 gives NaN, cast to 0.
     */
    public int generateProgress() {
        return (int) (current * 100 / required);
    }

    /**
     * Uses currentInt both to pick the plural form and as the number shown; HAPPY and OTHER
     * campaigns have no spent text and return an empty string.
     */
    public String generateSpent(Context context) {
        switch (type) {
            case MONEY:
                return context.getResources()
                        .getQuantityString(
                                R.plurals.promo_tokens_spent,
                                currentInt,
                                currentInt);
            case VISITS:
                return context.getResources()
                        .getQuantityString(
                                R.plurals.promo_visits,
                                currentInt,
                                currentInt);
            default:
                return "";
        }
    }
}
