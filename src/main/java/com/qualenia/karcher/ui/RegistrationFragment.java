/*
 * Collects the country, language and terms acceptance for a registration kept on
 * LoginRegisterActivity, then submits it. initViews must run first: it sets activity, builds the
 * progress dialog and makes both fields read-only. The selection dialogs write choices through
 * their listeners to the fields and the registration; onResume loads them back into the form and
 * onPause saves them. submitRegistration checks the form, sets the server host and calls
 * sendRegistration, which registers under a modal progress dialog, remembers the email and turns
 * each failure into a message dialog.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity;
import com.qualenia.karcher.activity.TermsActivity_;
import com.qualenia.karcher.api.AuthApi;
import com.qualenia.karcher.api.net.TestAccountSettings;
import com.qualenia.karcher.callbacks.StatusCallback;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.util.Country;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.Language;

import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;

public class RegistrationFragment extends Fragment {

    private static final String TAG = "RegistrationFragment";

    TextInputEditText countryField;

    TextInputEditText languageField;

    CheckBox termsCheckBox;

    DialogHelper dialogs;

    TestAccountSettings serverSettings;

    AuthApi userStore;

    SettingsStore sessionManager;

    /**
     * Current choice, null until picked; mirrored into the activity's registration by the
     * listeners and by onPause.
     */
    Country country;
    private Language language;
    private ProgressDialog progressDialog;
    private com.qualenia.karcher.ui.RegistrationFragment.CountrySelectionListener countryListener = new CountrySelectionListener();
    private LanguageSelectionListener languageListener = new LanguageSelectionListener();

    /**
     * Cast in initViews, which throws if the host activity is another type.
     */
    LoginRegisterActivity activity;

    /**
     * Loads saved selections into the form.
     */
    private void refreshSelections() {
        country = activity.getRegistration().getCountry();
        language = activity.getRegistration().getRegistrationLanguage();

        if (country == null) {
            countryField.setText(R.string.choose_country_plain);
        } else {
            countryField.setText(getString(R.string.select_country, country.getLocalName()));
        }

        if(language == null){
            languageField.setText(R.string.select_language_plain);
        } else {
            languageField.setText(getString(R.string.select_language, language.getName()));
        }
    }

    /**
     * Saves selections.
     */
    private void saveSelections(){
        // Nulls are written back as well, so an unset choice clears the saved one.
        activity.getRegistration().setCountry(country);
        activity.getRegistration().setRegistrationLanguage(language);
    }

    /**
     * Checks if form data is valid.
     *
     * @return true if valid
     */
    private boolean validateForm() {
        // Language is not required; country is checked before terms, so only one dialog appears at
        // a time.
        if (country == null) {
            dialogs.showOkDialog(R.string.please_select_country);
            return false;
        } else if (!termsCheckBox.isChecked()) {
            dialogs.showOkDialog(R.string.must_accept_terms);
            return false;
        }
        return true;
    }

    /**
     * Prepares the layout.
     */
    void initViews() {
        activity = (LoginRegisterActivity) getActivity();

        // Prepare progress dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(R.string.registration_dialog_title);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        // Disable country input
        countryField.setKeyListener(null);
        countryField.setCursorVisible(false);

        languageField.setKeyListener(null);
        languageField.setCursorVisible(false);
    }

    /**
     * Creates dialog with countries to select from.
     */
    void showCountryDialog() {
        Country[] countries = Country.values();
        String[] names = new String[countries.length];
        // Stays -1, meaning no preselected row, when no country is chosen or none matches;
        // otherwise it is the matching index, e.g. 2 when the third constant has the same ISO
        // code.
        int selected = -1;

        for (int i = 0; i < countries.length; i++) {
            names[i] = countries[i].getLocalName();

            // Matched by ISO code, not identity; there is no break, so the last match wins.
            if (country != null && countries[i].getIsoCode().equals(country.getIsoCode())){
                selected = i;
            }
        }

        dialogs.showSingleChoiceDialog(countryListener, names, selected, true, null, null);
    }

    /**
     * Creates dialog with languages to select from
     */
    void showLanguageDialog(){
        Language[] values = Language.values();
        String[] names = new String[values.length];
        int currentIndex = -1;

        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].getName();

            // Same scheme as the country dialog, matched by language code.
            if (language != null && values[i].getCode().equals(language.getCode())){
                currentIndex = i;
            }
        }

        dialogs.showSingleChoiceDialog(languageListener, names, currentIndex, true, null, null);
    }

    /**
     * Validates the form and submits the registration.
     */
    void submitRegistration() {
        if (!validateForm()) {
            return;
        }

        // The host is set right before sending, so this request uses it whatever was set before.
        serverSettings.setHost("backend.example");

        sendRegistration();
    }

    /**
     * Submit registration form to API.
     */
    void sendRegistration() {
        try {
            showProgress();
            // Progress is dismissed here only after register returns without throwing; failures
            // dismiss it in their own branch or at the end.
            userStore.register(activity.getRegistration());
            dismissProgress();

            // The email is remembered only after a successful registration.
            sessionManager.getRememberedEmail().put(activity.getRegistration().getEmail());
            dialogs.showCancelableDialog(R.string.login_success, R.string.continue_, false, new DialogCancelListener2(this));
            return;
        } catch (HttpClientErrorException apiError) {
            // Only a CONFLICT whose status text is exactly "Email already used" gets its own
            // message; e.g. a CONFLICT with other text, or any other client error, breaks out to
            // the unknown_error dialog below.
            switch (apiError.getStatusCode()) {
                case CONFLICT:
                    if (apiError.getStatusText().equals("Email already used")){
                        dismissProgress();
                        dialogs.showOkDialog(R.string.already_registered_email);
                        return;
                    }
                    break;
            }
        } catch (ResourceAccessException ce) {
            // Connection failures get their own message and return before the shared exit.
            dismissProgress();
            dialogs.showOkDialog(R.string.no_connection);
            return;
        } catch (Exception e) {
            // Other failures are only logged, then fall through to the shared exit.
            Log.e(TAG, "sendRegistrationRequest: ", e);
        }

        // Shared exit for every failure not handled above; it also dismisses the progress shown at
        // the start.
        dismissProgress();
        dialogs.showOkDialog(R.string.unknown_error);
    }

    void showProgress() {
        progressDialog.show();
    }

    void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Opens terms and conditions for selected country.
     */
    void openTerms() {
        if (country == null) {
            dialogs.showOkDialog(R.string.choose_country_terms);
            return;
        }

        if (language == null) {
            // The terms document also needs a locale, so a language is chosen first.
            showLanguageDialog();
            return;
        }

        // Country ISO code and language code fill the two query parameters, which is why both must
        // be chosen first.
        String url = String.format("https://backend.example/api/termsAndConditions/document?countryIsoCode=%s&locale=%s",
                country.getIsoCode(), language.getCode());

        TermsActivity_.intent(getContext()).withUrl(url).withShowAccept(false).start();
    }

    @Override
    public void onPause() {
        // Saves before super.onPause so the registration holds the choices before the fragment
        // pauses.
        saveSelections();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelections();
    }

    /**
     * Updates selected country.
     */
    class CountrySelectionListener implements StatusCallback
    {
        @Override
        public void onProgress(final int i) {
            dialogs.dismissCurrentDialog();
            // Index i follows Country.values() order, the same order used to build the dialog
            // names; e.g. i of 0 selects the first constant.
            country = Country.values()[i];
            activity.getRegistration().setCountry(country);
            countryField.setText(getString(R.string.select_country, new Object[] { country.getLocalName() }));
            // Unchecks terms because the terms document is chosen by country, so an earlier
            // acceptance may be for another one.
            termsCheckBox.setChecked(false);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Updates selected language.
     */
    class LanguageSelectionListener implements StatusCallback
    {
        @Override
        public void onProgress(final int i) {
            dialogs.dismissCurrentDialog();
            // Index follows Language.values() order, as in showLanguageDialog; unlike a country
            // change, the terms box stays checked.
            language = Language.values()[i];
            activity.getRegistration().setRegistrationLanguage(language);
            languageField.setText(getString(R.string.select_language, new Object[] { language.getName() }));
        }

        @Override
        public void onComplete() {
        }
    }
}
