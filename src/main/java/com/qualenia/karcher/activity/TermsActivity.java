/*
 * Shows a terms page in a WebView and reports the outcome as the activity result: RESULT_OK after
 * the terms API accept call, RESULT_CANCELED from cancelTerms. applyLanguage installs the error
 * handler and restores the app language. loadPage opens url behind a progress dialog and shows the
 * accept button only when showAccept is set. All the progress helpers share one lazily created
 * dialog.
 */
package com.qualenia.karcher.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.TermsApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.LocaleManager;

import java.util.Locale;

public class TermsActivity extends BaseActivity {

    private static final String TAG = TermsActivity.class.getSimpleName();
    WebView webView;
    Button closeButton;
    Button acceptButton;
    String url;
    boolean showAccept;
    UserStore localeSource;
    SettingsStore dataStore;
    LocaleManager languageStore;
    TermsApi dataLoader;
    DialogHelper helper;
    ErrorHandler tracker;
    private ProgressDialog progressDialog;

    /**
     * finishAccepted runs only after dataLoader.acceptTerms returns; if that call throws, the
     * method ends before any result is set.
     */
    void acceptTerms() {
        dataLoader.acceptTerms();
        finishAccepted();
    }

    void applyLanguage() {
        dataLoader.setRestErrorHandler(tracker);
        // A throwaway WebView is created before the stored language is applied again.
        new WebView(this).destroy();
        String language = Locale.getDefault().getLanguage();
        // Passes the device's current language code to getOr as the fallback for the stored
        // locale.
        languageStore.setLanguage(localeSource.getLocale().getOr(language));
    }

    void loadPage() {
        showProgress();
        webView.setWebViewClient(new TermsWebViewClient(this));
        Log.d(TAG, "Going to url: " + url);
        webView.loadUrl(url);
        acceptButton.setVisibility(showAccept ? View.VISIBLE : View.GONE);
    }

    void cancelTerms() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void onAcceptClicked() {
        acceptTerms();
    }

    void finishAccepted() {
        setResult(RESULT_OK);
        finish();
    }

    void hideProgress() {
        // Dismissing keeps the reference, so the next showProgress shows the same dialog again
        // instead of building a new one.
        if (progressDialog == null) return;
        progressDialog.dismiss();
    }

    void showProgress() {
        // The dialog is built only on the first call; later calls reuse it, and while the activity
        // is finishing nothing is built or shown.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this, R.style.dialogTheme);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(true);
        } else if (isFinishing()) return;
        progressDialog.show();
    }
}
