/*
 * Passes the new preference value, cast to String, to the settings fragment's
 * refreshAccountOrShowError and returns true to accept the change.
 */
package com.qualenia.karcher.ui;

import androidx.preference.Preference;

class StringPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment2 outer;

    StringPreferenceListener(SettingsFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean onPreferenceChange(Preference param1Preference, Object param1Object) {
        outer.refreshAccountOrShowError((String) param1Object);
        return true;
    }
}
