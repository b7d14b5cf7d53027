/*
 * Wraps the private "UserStore" preferences file, which is separate from "Settings". Each accessor
 * returns a typed field bound to one key, with a default used when the key is absent. It covers
 * auth state (token, refresh token, expiration time), identity and profile (user id, names, email,
 * role, demo flag), locale and news preferences, an FCM token id and payment-terms acceptance.
 * Reads and writes go through the returned field objects.
 */
package com.qualenia.karcher.net;

import android.content.Context;

import com.qualenia.karcher.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserStore extends SharedPreferencesHelper {
    public UserStore(Context context) {
        super(context.getSharedPreferences("UserStore", 0));
    }

    public BooleanPrefField getAcceptedPaymentTerms() {
        return booleanField("acceptedPaymentTerms", false);
    }

    public StringPrefField getCountryIsoCode() {
        return stringField("countryIsoCode", "");
    }

    public StringPrefField getEmail() {
        return stringField("email", "");
    }

    public LongPrefField getExpirationTime() {
        // Numeric defaults of 0 apply here and to userId and fcmTokenId when nothing has been
        // stored.
        return longField("expirationTime", 0L);
    }

    public LongPrefField getFcmTokenId() {
        return longField("fcmTokenId", 0L);
    }

    public StringPrefField getFirstName() {
        return stringField("firstName", "");
    }

    public BooleanPrefField isDemo() {
        return booleanField("isDemo", false);
    }

    public StringPrefField getLastName() {
        return stringField("lastName", "");
    }

    public StringPrefField getLocale() {
        return stringField("locale", "");
    }

    public StringPrefField getNewsLanguage() {
        return stringField("newsLanguage", "");
    }

    public StringPrefField getNewsSource() {
        return stringField("newsSource", "");
    }

    public StringPrefField getRefreshToken() {
        return stringField("refreshToken", "");
    }

    public StringPrefField getRole() {
        return stringField("role", "");
    }

    public StringPrefField getToken() {
        return stringField("token", "");
    }

    public LongPrefField getUserId() {
        return longField("userId", 0L);
    }

    public IntPrefField getUserTypeRes() {
        // Stores a string resource id, not text. The default points at the undefined user type
        // resource.
        return intField("userTypeRes", R.string.user_type_undefined);
    }
}
