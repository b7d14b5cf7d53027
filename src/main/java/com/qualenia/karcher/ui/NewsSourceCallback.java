/*
 * SettingsFragment callback for a news source change: it writes the source into the loaded
 * account, and only after success stores it in the news source preference.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDetails;

class NewsSourceCallback implements SettingsFragment.Callback {

    final SettingsFragment fragment;

    final String newsSource;

    NewsSourceCallback(SettingsFragment fragment, String newsSource) {
        this.fragment = fragment;
        this.newsSource = newsSource;
    }

    public void onSuccess() {
        fragment.preferenceManager.getNewsSource().put(newsSource);
    }

    public void onAccountLoaded(AccountDetails account) {
        account.setNewsSource(newsSource);
    }
}
