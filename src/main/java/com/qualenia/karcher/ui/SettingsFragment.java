/*
 * Preference logic for language, notifications and news source, plus account deletion.
 * populatePreferences fills the list and checkbox preferences from the stores, falling back to the
 * device language or English and to the ALL news source when nothing is stored.
 * sendDeleteAccountRequest shows progress, calls the API and maps failures to alerts; on success
 * both stores are cleared before a final dialog. fetchAccount wraps the account load in the same
 * progress handling and reports through a Callback.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.MainActivity_;
import com.qualenia.karcher.api.AccountApi;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.Language;
import com.qualenia.karcher.util.LocaleManager;
import com.qualenia.karcher.util.NewsSourceFilter;
import com.qualenia.karcher.view.dialog.DeleteAccountDialog;
import com.qualenia.karcher.view.dialog.DeleteAccountDialog_;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat {
    private static final String TAG = "SettingsFragment";

    /**
     * onAccountLoaded receives the details before the payment is cancelled; onSuccess fires only
     * after the progress dialog is hidden.
     */
    interface Callback {
        void onSuccess();
        void onAccountLoaded(AccountDetails account);
    }

    SettingsStore sessionManager;
    UserStore preferenceManager;
    LocaleManager languageManager;

    ErrorHandler accountService;
    DialogHelper dialogs;
    PaymentApi accountRepository;
    AccountApi deleteAccountApi;

    ProgressDialog progressDialog;

    CheckBoxPreference notificationsPreference;
    ListPreference languagePreference;
    ListPreference unitPreference;

    void populatePreferences() {
        languagePreference.setEntries(Language.getNames());
        languagePreference.setEntryValues(Language.getCodes());

        // Example: with device language "de" absent from Language codes, the default becomes
        // Language.EN's code; a stored locale still overrides either default.
        String languageCode = isLanguageSupported() ? Locale.getDefault().getLanguage() : Language.EN.getCode();
        languageCode = preferenceManager.getLocale().getOr(languageCode);
        languagePreference.setValue(languageCode);

        // The notifications checkbox mirrors the isQuickStart flag, which setNotificationsEnabled
        // writes.
        notificationsPreference.setChecked(sessionManager.isQuickStart().get());

        unitPreference.setEntries(NewsSourceFilter.getLocalizedNames(getContext()));
        unitPreference.setEntryValues(NewsSourceFilter.getValues());

        String newsSourceFilter = NewsSourceFilter.ALL.getValue();
        newsSourceFilter = preferenceManager.getNewsSource().getOr(newsSourceFilter);
        unitPreference.setValue(newsSourceFilter);
    }

    void initViews() {
        // The progress dialog is created here, so showProgress and hideProgressDialog do nothing
        // until initViews has run.
        progressDialog = dialogs.createProgressDialog(R.string.please_wait);
        getListView().addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }

    void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }

        progressDialog.dismiss();
    }

    private boolean isLanguageSupported() {
        String currentLanguage = Locale.getDefault().getLanguage();

        // Case-insensitive match of the device language against each supported code; an empty code
        // list means not supported.
        for (String supportedLanguage : Language.getCodes()) {
            if (currentLanguage.equalsIgnoreCase(supportedLanguage)) {
                return true;
            }
        }

        return false;
    }

    void deleteAccount(String password) {
        String email = preferenceManager.getEmail().get();
        AccountDto accountDto = new AccountDto(email, password);

        sendDeleteAccountRequest(accountDto);
    }

    void registerListener() {
        accountRepository.setRestErrorHandler(this.accountService);
    }

    void showDeleteAccountDialog() {
        DeleteAccountDialog dialogView = DeleteAccountDialog_.build(getActivity());
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.dialogTheme)
                .setMessage(R.string.delete_account_warning)
                .setCancelable(false)
                .setView(dialogView)
                .show();

        // Listeners are attached after show(), and setCancelable(false) leaves these buttons as
        // the way to close the dialog.
        dialogView.setCancelBtnClickListener(new DismissClickListener(this, alertDialog));
        dialogView.setOkBtnClickListener(new DeleteAccountClickListener(this, dialogView, alertDialog));
    }

    void onDeleteAccountSuccess() {
        // Both stores are cleared before the success dialog appears, so nothing saved for the
        // deleted account survives even if its button is never pressed.
        preferenceManager.clear();
        sessionManager.clear();

        dialogs.showNonCancelableDialog(R.string.delete_account_success, R.string.ok, new LogoutClickListener(this));
    }

    void showProgress() {
        if (progressDialog == null) {
            return;
        }

        progressDialog.show();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // this method intentionally left blank
    }

    void sendDeleteAccountRequest(AccountDto accountDto) {
        try {
            showProgress();

            // If deleteAccount throws, the success path is skipped and each catch hides the
            // progress dialog itself.
            deleteAccountApi.deleteAccount(accountDto);

            hideProgressDialog();
            onDeleteAccountSuccess();

        } catch (org.springframework.web.client.ResourceAccessException he) {
            hideProgressDialog();
            dialogs.showAlert(R.string.delete_account_error_title, R.string.connection_error);

        } catch (org.springframework.web.client.HttpStatusCodeException apiException) {
            hideProgressDialog();

            // HTTP 401 maps to the wrong-credentials message; every other status gets the generic
            // error.
            switch (apiException.getStatusCode()) {
                case UNAUTHORIZED: {
                    dialogs.showAlert(R.string.delete_account_error_title, R.string.delete_account_error_wrong_credentials);
                    break;
                }
                default: {
                    dialogs.showAlert(R.string.delete_account_error_title, R.string.delete_account_error_generic);
                }
            }
        } catch (Exception e) {
            // Any failure other than a connection or HTTP status error is logged and reported as a
            // generic error.
            Log.e(TAG, "sendDeleteAccountRequest: ", e);
            hideProgressDialog();
            dialogs.showAlert(R.string.delete_account_error_title, R.string.delete_account_error_generic);
        }
    }

    void fetchAccount(String languageCode, Callback callback) {
        try {
            showProgress();

            // The callback sees the account before cancelPayment runs, and onSuccess waits for
            // cancelPayment and the dialog dismissal; a failure anywhere skips onSuccess and shows
            // an unknown-error toast.
            AccountDetails account = accountRepository.getAccountDetails();
            callback.onAccountLoaded(account);
            accountRepository.cancelPayment(account);

            hideProgressDialog();
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();

            hideProgressDialog();
            showToast(R.string.unknown_error);
        }
    }

    void refreshAccountForLanguage(String languageCode) {
        // The language code is kept in LanguageSettingCallback for use once the account load
        // reports back.
        fetchAccount(languageCode, new LanguageSettingCallback(this, languageCode));
    }

    void onLanguageChange(String languageCode) {
        Log.d(TAG, "languageChange: " + languageCode);

        // The choice is stored before the locale is applied, then a dialog asks for a restart,
        // with the code handed to DialogDismissListener.
        preferenceManager.getLocale()
                .put(languageCode);

        languageManager.setLanguage(languageCode);
        dialogs.showPositiveDialog(R.string.language_change_restart, R.string.yes, new DialogDismissListener(this, languageCode));
    }

    void restartApp(String languageCode) {
        // self restart
        getActivity().finishAffinity();
        // finishAffinity closes this task's activities of the same affinity, then MainActivity_ is
        // started anew.
        MainActivity_.intentBuilder(getContext()).start();

    }

    void setNotificationsEnabled(boolean isEnabled) {
        sessionManager.isQuickStart()
                .put(isEnabled);
    }

    void showToast(int messageResource) {
        Toast.makeText(getContext(), messageResource, Toast.LENGTH_SHORT).show();
    }

    void refreshAccountOrShowError(String filterKey) {
        fetchAccount(filterKey, new NewsSourceCallback(this, filterKey));
    }
}
