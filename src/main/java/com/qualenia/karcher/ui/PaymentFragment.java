/*
 * Fragment that shows a payment page in a WebView and then polls the transaction status.
 * loadPaymentPage sets the language, builds a cancelable wait dialog, enables JavaScript, loads
 * the stored HTML and shows the provider logo and dialog; onPageLoaded dismisses the dialog and
 * reveals the WebView. startProcessing starts polling at most once; when the status leaves
 * pending, goToProcessing broadcasts SHOW_PROCESSING_FRAGMENT_ACTION locally and cancels tasks
 * tagged TRANSACTION_STATUS_POLL, as onDestroy also does.
 */
package com.qualenia.karcher.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BuyTokensActivity;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.SimpleApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.notification.NotificationStatus;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.LocaleManager;

import org.androidannotations.api.BackgroundExecutor;

import java.util.Locale;

public class PaymentFragment extends Fragment {
    public static final String SHOW_PROCESSING_FRAGMENT_ACTION = "SHOW_PROCESSING_FRAGMENT_ACTION";
    static final String TAG;
    /**
     * Set by the first startProcessing call and never cleared here, so later calls do nothing.
     */
    private boolean polling;
    DialogHelper dialogFactory;
    PaymentApi2 transactionRepository;
    UserStore userStore;
    SimpleApi paymentService;
    LocaleManager localeManager;
    ErrorHandler errorHandler;
    WebView webView;
    ImageView logoView;
    ProgressBar progressBar;
    PaymentOption paymentOption;
    long transactionId;
    String html;
    /**
     * Created in loadPaymentPage; showLoading and onPageLoaded use it, so they must run after
     * loadPaymentPage.
     */
    ProgressDialog loadingDialog;

    static {
        TAG = "PaymentFragment";
    }

    public PaymentFragment() {
    }

    private void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    final void startProcessing() {
        if (!this.polling) {
            this.polling = true;
            this.showProgress();
            this.hideProgress();
            this.pollTransaction();
        }
    }

    void showLogo() {
        this.showProviderLogo(this.paymentOption);
    }

    void goToProcessing() {
        Log.e(TAG, "goToProcessing: ");
        Intent provider = new Intent(SHOW_PROCESSING_FRAGMENT_ACTION);
        if (this.getContext() != null) {
            LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(provider);
        }
        // Once the broadcast is sent, queued status-poll tasks under this tag are cancelled, and
        // the true flag interrupts ones already running.
        BackgroundExecutor.cancelAll("TRANSACTION_STATUS_POLL", true);
    }

    void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        BackgroundExecutor.cancelAll("TRANSACTION_STATUS_POLL", true);
        super.onDestroy();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    void loadPaymentPage() {
        // The device language is the fallback for the stored locale, and the result is applied
        // to localeManager.
        String locale = this.userStore.getLocale().getOr(Locale.getDefault().getLanguage());
        this.localeManager.setLanguage(locale);
        this.loadingDialog = this.dialogFactory.createProgressDialog(R.string.please_wait);
        // Cancelable, so the user can close the wait dialog with back before the page loads.
        this.loadingDialog.setCancelable(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new CheckoutWebViewClient(this));
        // The stored HTML is loaded against a fixed base URL so relative references in the page
        // resolve; the null last argument sets no history URL.
        this.webView.loadDataWithBaseURL("https://api.payments.example/api", this.html, "text/html", "UTF-8", (String)null);
        this.showLogo();
        this.showLoading();
    }

    // Keeps polling until the transaction is no longer pending, also after errors.
    void pollTransaction() {
        try {
            // Each pending result calls this method again at once; any other status ends the loop
            // through goToProcessing. Example: pending, pending, then a final status gives three
            // fetches and one broadcast.
            if (this.transactionRepository.getOrderStatus(this.transactionId).getStatus() == NotificationStatus.PENDING) {
                this.pollTransaction();
                return;
            }
            this.goToProcessing();
        } catch (Exception e) {
            // A failed fetch is logged to Crashlytics and logcat, then polling resumes with
            // another call.
            Crashlytics.logException(e);
            Log.e(TAG, "pollTransaction: ", e);
            this.pollTransaction();
        }

    }

    void attachErrorHandler() {
        this.paymentService.setRestErrorHandler(this.errorHandler);
    }

    void returnToBuyTokens() {
        ((BuyTokensActivity)this.getActivity()).lockCardEntry();
    }

    void onPageLoaded() {
        // UI changes are skipped once the fragment is detached or its views are gone.
        if (this.isAdded() && this.dialogFactory != null && this.webView != null) {
            this.loadingDialog.dismiss();
            this.webView.setVisibility(View.VISIBLE);
        }

    }

    void showProviderLogo(PaymentOption option) {
        int logo;
        // Two providers get their own logo; every other provider falls to the default logo in the
        // last branch.
        switch(option.getProvider()) {
            case UNICREDIT:
                logo = R.drawable.logos_unicredit;
                break;
            case WIRECARD:
                logo = R.drawable.logos_wirecard;
                break;
            default:
                logo = R.drawable.logos_nuvei;
        }

        // The logo is chosen first but set only while the fragment is attached and its view
        // exists.
        if (this.isAdded() && this.logoView != null) {
            this.logoView.setImageResource(logo);
        }

    }

    public void showLoading() {
        (new AlertDialog.Builder(this.getActivity(), R.style.dialogTheme)).setMessage(R.string.preparing_payment);
        if (this.isAdded()) {
            this.loadingDialog.show();
        }

    }
}
