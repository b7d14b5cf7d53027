/*
 * Wraps a loyalty-reward push message as a Notification2. One constructor takes the values
 * directly; the other reads them from the JSON string stored under the "data" key of the message
 * map. Only the description has content: a plural resource string, chosen and filled in by the
 * token count. Title, card info, button text, transaction number and bank auth are empty, the icon
 * is 0, and the notification never reports failure.
 */
package com.qualenia.karcher.model.notification;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qualenia.karcher.R;

import java.io.IOException;
import java.util.Map;

public class LoyaltyNotification implements Notification2 {
    /**
     * Public so other code can use the same JSON key, which is also the name mapped onto
     * CompleteBalanceDto.Loyalty's currency field.
     */
    public static final String CURRENCY_NAME = "tokenCurrency";
    private static final String NOTIFICATION_DATA = "data";
    private static final String TOKENS = "tokens";
    private static final String CAMPAIGN_NAME = "campaignName";
    private static final String COMPANY_NAME = "companyName";
    private final Context context;
    private int tokens;
    private String campaignName;
    private String companyName;
    private String currencyName;

    /**
     * Leaves currencyName null, and it has no setter, so only the map constructor can fill it.
     */
    public LoyaltyNotification(int tokens, String campaignName, String companyName, Context context) {
        this.tokens = tokens;
        this.campaignName = campaignName;
        this.companyName = companyName;
        this.context = context;
    }

    public LoyaltyNotification(Map data, Context context) {
        this.context = context;

        // The payload is a JSON string nested inside the message map, so it needs its own parse
        // here.
        String payload = (String) data.get(NOTIFICATION_DATA);
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode node;
        try {
            node = objectMapper.readValue(payload, JsonNode.class);
            this.tokens = node.get(TOKENS).asInt();
            this.campaignName = node.get(CAMPAIGN_NAME).asText();
            this.companyName = node.get(COMPANY_NAME).asText();
            this.currencyName = node.get(CURRENCY_NAME).asText();
        } catch (IOException e) {
            // an unreadable payload leaves the fields unset
        }
    }

    @Override
    public boolean hasCardInfo() {
        return false;
    }

    @Override
    public String generateCardInfo() {
        return "";
    }

    @Override
    public String generateDescription() {
        // The token count is passed twice: once to pick the plural form and once as the format
        // argument, so 1 token and 5 tokens can get different wording.
        return context.getResources().getQuantityString(R.plurals.loyalty_notification_description_no_campaign, tokens, tokens);
    }

    @Override
    public String generateTitle() {
        return "";
    }

    @Override
    public String generateButtonText() {
        return "";
    }

    @Override
    public String generateTransactionNumber() {
        return "";
    }

    @Override
    public boolean hasFailed() {
        return false;
    }

    @Override
    public String generateBankAuth() {
        return "";
    }

    @Override
    public int generateIcon() {
        return 0;
    }

    public int getTokens() {
        return tokens;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setTokens(int tokens) {
        this.tokens = tokens;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
