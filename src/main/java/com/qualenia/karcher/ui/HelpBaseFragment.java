/*
 * Help screen logic. It builds the terms document URL from the stored country code and locale and
 * opens it in the terms activity without an accept button. It also fills the contact container
 * with a web entry and a support email entry and writes a fixed version string. userStore and both
 * views are assigned by HelpFragment before these methods run.
 */
package com.qualenia.karcher.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.activity.TermsActivity_;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.view.HelpContactItemView;

public class HelpBaseFragment extends Fragment {


    UserStore userStore;

    TextView versionText;

    LinearLayout contactContainer;

    /**
     * Fills the country ISO code and then the locale into the query; both are read from the store
     * on each call, so a changed setting applies on the next tap.
     */
    private String buildTermsUrl() {
        return String.format("https://api.service.example/api/termsAndConditions/document?countryIsoCode=%s&locale=%s",
                userStore.getCountryIsoCode().get(), userStore.getLocale().get());
    }

    /**
     * Appends to contactContainer without clearing it, so the container is expected to be freshly
     * inflated each time.
     */
    private void addContactItems() {
        contactContainer.addView(HelpContactItemView.create(getContext(), "http://service.example/user/help-support", "http://service.example/user/help-support", HelpContactItemView.ContactType.WEB));
        contactContainer.addView(HelpContactItemView.create(getContext(), "support@service.example", "support@service.example", HelpContactItemView.ContactType.SUPP_EMAIL));
    }

    private void openTerms(String url) {
        TermsActivity_.intent(this)
                .withUrl(url)
                .withShowAccept(false)
                .start();
    }

    void showTerms() {
        openTerms(buildTermsUrl());
    }

    /**
     * Expects contactContainer and versionText to be bound, because it writes to both.
     */
    void showVersion() {
        addContactItems();
        versionText.setText("2.2.0");
    }
}
