/*
 * Responds to a preference change by refreshing the account in SettingsFragment2 for the new
 * language value.
 */
package com.qualenia.karcher.ui;

import androidx.preference.Preference;

class PreferenceChangeListener implements Preference.OnPreferenceChangeListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final SettingsFragment2 owner;

    PreferenceChangeListener(SettingsFragment2 parent)
    {
        owner = parent;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // The cast requires a preference whose values are strings.
        owner.refreshAccountForLanguage((String) newValue);
        // Returning true lets the preference store the new value.
        return true;
    }
}
