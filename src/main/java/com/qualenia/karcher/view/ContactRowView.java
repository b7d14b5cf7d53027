/*
 * Shows one contact entry as an icon and a text value, and turns a tap into the matching system
 * action. setContact or setLocation fills the row and records the contact type plus its phone
 * number, website or location. open() later switches on that type to dial, browse or start
 * navigation. Each action method returns quietly when its value was never set, and shows a toast
 * when the action fails instead of letting the exception escape.
 */
package com.qualenia.karcher.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.ContactType;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.util.NavigationHelper;

public class ContactRowView extends RelativeLayout {
    private static final String TAG = "ContactRowView";
    private ContactType contactType;
    private Context context;
    NavigationHelper navigator;
    private String phoneNumber;
    ImageView iconView;
    private Location location;
    TextView valueView;
    private String websiteUrl;

    public ContactRowView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call. When no app handles
     * the intent, the default cant_dial text is kept; any other exception is logged and replaced
     * by unknown_error.
     */
    private void dialPhone() {
        if (this.phoneNumber != null) {
            int message = R.string.cant_dial;
            try {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + this.phoneNumber));
                getContext().startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
            } catch (Exception e2) {
                Log.e(TAG, "openDialer: ", e2);
                message = R.string.unknown_error;
            }
            showMessage(message);
        }
    }

    /**
     * Delegates to navigator. ActivityNotFoundException keeps cant_handle_navigation as the toast
     * text; other exceptions are logged and show unknown_error.
     */
    private void openNavigation() {
        if (this.location != null) {
            int message = R.string.cant_handle_navigation;
            try {
                this.navigator.navigateTo(this.location);
                return;
            } catch (ActivityNotFoundException e) {
            } catch (Exception e2) {
                Log.e(TAG, "openNavigation: ", e2);
                message = R.string.unknown_error;
            }
            showMessage(message);
        }
    }

    /**
     * Same failure handling as dialPhone: no handling app keeps cant_open_website, anything else
     * is logged and shows unknown_error.
     */
    private void openWebsite() {
        if (this.websiteUrl != null) {
            int message = R.string.cant_open_website;
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.websiteUrl));
                getContext().startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
            } catch (Exception e2) {
                Log.e(TAG, "openWebsite: ", e2);
                message = R.string.unknown_error;
            }
            showMessage(message);
        }
    }

    /**
     * Needs valueView and iconView bound first. Only PHONE_NUMBER and WEBSITE store the value for
     * open(); for LOCATION the value is only the displayed address, and the target comes from
     * setLocation. A value stored under an earlier type stays, but open() only looks at the
     * current type.
     */
    public ContactRowView setContact(ContactType type, String value) {
        this.valueView.setText(value);
        this.iconView.setImageResource(type.getImage());
        this.contactType = type;
        switch (type) {
            case PHONE_NUMBER:
                this.phoneNumber = value;
                break;
            case WEBSITE:
                this.websiteUrl = value;
                break;
        }
        return this;
    }

    public ContactRowView setLocation(String address, double latitude, double longitude) {
        // The location is stored before setContact switches the type to LOCATION, so open() never
        // sees that type without a target.
        this.location = LocationTracker.createLocation(latitude, longitude);
        setContact(ContactType.LOCATION, address);
        return this;
    }

    /**
     * Needs setContact or setLocation to have run first, because switching on a null contactType
     * throws NullPointerException.
     */
    void open() {
        switch (contactType) {
            case PHONE_NUMBER:
                dialPhone();
                break;
            case WEBSITE:
                openWebsite();
                break;
            case LOCATION:
                openNavigation();
                break;
        }
    }

    void showMessage(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
