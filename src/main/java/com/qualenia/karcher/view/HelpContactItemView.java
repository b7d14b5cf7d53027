package com.qualenia.karcher.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualenia.karcher.R;

/**
 * One contact row. Its type decides the icon and which stored field openContact() uses.
 */
public class HelpContactItemView extends RelativeLayout {
    private static final String TAG = "HelpContactItemView";

    TextView bigText;
    ImageView icon;

    private ContactType type;
    private String phoneNumber;
    private String websiteUrl;

    private String emailAddress;

    public HelpContactItemView(Context context) {
        super(context);
    }

    /**
     * The text is shown and also kept as the phone number, email address or URL for the given
     * type. A null type throws NullPointerException in the switch.
     */
    public static HelpContactItemView create(Context context,
                                             String title,
                                             String text,
                                             ContactType type) {
        HelpContactItemView itemView = HelpContactItemView_.build(context);

        itemView.bigText.setText(text);
        itemView.type = type;

        switch (type) {
            case PHONE:
                itemView.icon.setImageResource(R.drawable.ic_help_phone);
                itemView.phoneNumber = text;
                break;
            case SUPP_EMAIL:
                itemView.icon.setImageResource(R.drawable.ic_help_email_support);
                itemView.emailAddress = text;
                break;
            case WEB:
                itemView.icon.setImageResource(R.drawable.ic_help_web);
                itemView.websiteUrl = text;
                break;
            case FEEDBACK_EMAIL:
                itemView.icon.setImageResource(R.drawable.ic_help_email_help);
                itemView.emailAddress = text;
                break;
        }

        return itemView;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    private void dialNumber(String phoneNumber) {
        int message = R.string.cant_dial;
        try {
            Uri number = Uri.parse("tel:" + phoneNumber);
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(number);

            getContext().startActivity(callIntent);
            // Returning here skips the failure toast once the activity has started.
            return;

        } catch (ActivityNotFoundException noActivityException) {
            // There was an error trying to start an activity, e.g. there is no available app.
            // We'll continue on and show a toast.
        } catch (Exception e) {
            // Unexpected error, log it and show toast
            Log.e(TAG, "dialNumber: ", e);
            // Other failures show a generic message instead of the cant_dial message.
            message = R.string.unknown_error;
        }

        // Show a toast with the appropriate message
        showToast(message);
    }

    /**
     * The address is parsed as given, so it needs its own scheme for a browser to handle it.
     */
    private void openWebsite(String websiteAddress) {
        int message = R.string.cant_open_website;

        try {
            Uri site = Uri.parse(websiteAddress);
            Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
            openURL.setData(site);

            getContext().startActivity(openURL);
            return;

        } catch (ActivityNotFoundException noActivityException) {
            // There was an error trying to start an activity, e.g. there is no available browser.
            // We'll continue on and show a toast.
        } catch (Exception e) {
            // Unexpected error, log it and show toast
            Log.e(TAG, "goToWebsite: ", e);
            message = R.string.unknown_error;
        }

        // Show a toast with the appropriate message
        showToast(message);
    }

    /**
     * ACTION_SENDTO with a mailto URI lets only email apps handle the intent. fromParts encodes
     * the address as the scheme-specific part.
     */
    private void sendEmail(String emailAddress) {
        int message = R.string.cant_handle_email;

        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", emailAddress, null));
            getContext().startActivity(emailIntent);

            return;

        } catch (ActivityNotFoundException noActivityException) {
            // There was an error trying to start an activity, e.g. there is no available e-mail app.
            // We'll continue on and show a toast.
        } catch (Exception e) {
            // Unexpected error, log it and show toast
            Log.e(TAG, "sendEmail: ", e);
            message = R.string.unknown_error;
        }

        // Show a toast with the appropriate message
        showToast(message);
    }

    void showToast(int messageRerource) {
        Toast.makeText(getContext(), messageRerource, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the field that matches the type is ever set by create(), so the null checks stop a
     * missing value from starting an activity.
     */
    void openContact() {
        switch (type) {
            case PHONE:
                if (phoneNumber != null) dialNumber(phoneNumber);
                break;
            case SUPP_EMAIL:
                if (emailAddress != null) sendEmail(emailAddress);
                break;
            case FEEDBACK_EMAIL:
                if (emailAddress != null) sendEmail(emailAddress);
                break;
            case WEB:
                if (websiteUrl != null) openWebsite(websiteUrl);
                break;
        }
    }

    public enum ContactType {
        PHONE,
        SUPP_EMAIL,
        WEB,
        FEEDBACK_EMAIL
    }

}
