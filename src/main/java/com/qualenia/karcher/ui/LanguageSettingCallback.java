/*
 * SettingsFragment callback for a language change: when the account loads, it sets both the app
 * language and the news language to the chosen value, and on success it passes that value to
 * onLanguageChange.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDetails;

class LanguageSettingCallback implements SettingsFragment.Callback {

    final SettingsFragment fragment;

    final String language;
    LanguageSettingCallback(SettingsFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    public void onSuccess() {
        fragment.onLanguageChange(language);
    }

    public void onAccountLoaded(AccountDetails account) {
        account.setLanguage(language);
        account.setNewsLanguage(language);
    }
}
