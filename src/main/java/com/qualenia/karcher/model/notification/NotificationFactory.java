/*
 * Turns a push-message map into a Notification2 by its "type" entry. BUY_TOKENS builds a
 * BuyTokensNotification and LOYALTY_REWARD builds a LoyaltyNotification. USE_TOKENS, or any other
 * type, gives null, so callers must check for null.
 */
package com.qualenia.karcher.model.notification;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

public class NotificationFactory {

    private static final String NOTIFICATION_TYPE = "type";
    private static final String NOTIFICATION_STATUS = "status";
    private static final String TYPE_BUY_TOKENS = "BUY_TOKENS";
    private static final String TYPE_USE_TOKENS = "USE_TOKENS";
    private static final String LOYALTY_REWARD = "LOYALTY_REWARD";

    private static BuyTokensNotification createBuyNotification(Map map, Context context) throws IOException {
        return new BuyTokensNotification(map, context);
    }

    private static LoyaltyNotification createLoyaltyNotification(Map map, Context context) {
        return new LoyaltyNotification(map, context);
    }

    /**
     * The "type" value is cast to String, so the map must hold a string there. The IOException
     * comes only from the BuyTokensNotification path, because the loyalty constructor handles its
     * own parse errors.
     */
    public static Notification2 parse(Map data, Context context) throws IOException {
        String type = (String) data.get(NOTIFICATION_TYPE);
        switch (type) {
            case TYPE_BUY_TOKENS:
                return createBuyNotification(data, context);
            case TYPE_USE_TOKENS:
                return null;
            case LOYALTY_REWARD:
                return createLoyaltyNotification(data, context);
        }
        return null;
    }

}
