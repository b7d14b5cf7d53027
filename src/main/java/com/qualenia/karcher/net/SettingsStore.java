/*
 * Wraps the private "Settings" preferences file, where mode 0 is Context.MODE_PRIVATE. Each
 * accessor returns a field wrapper bound to one key with a default used when the key is absent: a
 * notification count of 0, quick start true, and a remembered email.
 */
package com.qualenia.karcher.net;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SettingsStore extends SharedPreferencesHelper {
    public SettingsStore(Context context) {
        super(context.getSharedPreferences("Settings", 0));
    }

    public IntPrefField getNotificationCount() {
        return intField("notificationCount", 0);
    }

    public BooleanPrefField isQuickStart() {
        // Defaults to true, so quick start is on until something stores false.
        return booleanField("quickStart", true);
    }

    public StringPrefField getRememberedEmail() {
        return stringField("rememberedEmail", "");
    }
}
