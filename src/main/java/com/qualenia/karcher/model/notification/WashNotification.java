/*
 * Result of a wash attempt. The token count decides success, and the text methods render either
 * the failure reason or a pluralized inserted-token message. It carries no card or transaction
 * data, so those generators return empty strings. The text methods need the Context given to a
 * constructor; the no-argument form used by Parceler leaves it null.
 */
package com.qualenia.karcher.model.notification;

import android.content.Context;

import com.qualenia.karcher.R;

public class WashNotification implements Notification2 {

    boolean fail;
    int tokenAmount;
    String reason;

    Context context;

    public WashNotification() {
    }

    public WashNotification(Context context) {
        // The reason defaults to the R.string.oops text.
        this(context, context.getString(R.string.oops));
    }

    public WashNotification(Context context, String reason) {
        // A token amount of -1 forces the failed state.
        this(context, -1, reason);
    }

    public WashNotification(Context context, int tokenAmount, String reason) {
        // Any amount below 1 fails, e.g. 0 or -1; 3 succeeds and shows the inserted-tokens plural
        // for 3.
        this.fail = tokenAmount < 1;
        this.tokenAmount = tokenAmount;
        this.reason = reason;
        this.context = context;
    }

    @Override
    public boolean hasCardInfo() {
        return false;
    }

    @Override
    public String generateTransactionNumber() {
        return "";
    }

    @Override
    public String generateCardInfo() {
        return "";
    }

    @Override
    public String generateBankAuth() {
        return "";
    }

    @Override
    public String generateTitle() {
        return "";
    }

    @Override
    public String generateDescription() {
        if (fail) {
            return reason;
        } else {
            // The count selects the plural form and also fills the format argument.
            return context.getResources().getQuantityString(R.plurals.inserted_tokens, tokenAmount, tokenAmount);
        }
    }

    @Override
    public String generateButtonText() {
        // The button follows the same flag: try again on failure, choose another service on
        // success.
        return context.getString(fail ? R.string.try_again : R.string.select_another_service);
    }

    @Override
    public boolean hasFailed() {
        return fail;
    }

    @Override
    public int generateIcon() {
        return fail ? R.drawable.ic_fail : R.drawable.ic_success;
    }

    public boolean isFail() {
        return fail;
    }

    public int getTokenAmount() {
        return tokenAmount;
    }
}
