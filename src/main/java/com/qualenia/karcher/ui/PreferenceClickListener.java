/*
 * Opens the settings fragment's delete account dialog on a preference click and returns true to
 * mark the click as handled.
 */
package com.qualenia.karcher.ui;

import androidx.preference.Preference;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment2 outer;

    PreferenceClickListener(SettingsFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean onPreferenceClick(Preference param1Preference) {
        outer.showDeleteAccountDialog();
        return true;
    }
}
