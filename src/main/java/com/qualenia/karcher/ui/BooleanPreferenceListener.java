/*
 * Passes the new preference value, cast to Boolean, to the settings fragment's
 * setNotificationsEnabled and returns true to accept the change.
 */
package com.qualenia.karcher.ui;

import androidx.preference.Preference;

class BooleanPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment2 outer;

    BooleanPreferenceListener(SettingsFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean onPreferenceChange(Preference param1Preference, Object param1Object) {
        outer.setNotificationsEnabled((Boolean) param1Object);
        // Returning true lets the preference store the new value.
        return true;
    }
}
