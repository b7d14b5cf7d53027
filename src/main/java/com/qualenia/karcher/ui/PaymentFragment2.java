/*
 * Concrete payment fragment that reads the page, option and order id from its arguments, builds
 * its services, binds the web view, logo and progress bar, then loads the payment page. Status
 * polling and logo loading are handed to BackgroundExecutor, while screen changes are posted to
 * the main thread by UiThreadExecutor. Each static callSuper method leads to a private method that
 * calls the PaymentFragment version. The nested Builder writes the three arguments under the same
 * keys the fragment reads.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.SimpleApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class PaymentFragment2 extends PaymentFragment implements HasViews, OnViewChangedListener {
    /**
     * Argument keys. showProgress and the Builder use the same strings as literals, so a renamed
     * key must change in the constant, the reader and the setter.
     */
    public static final String PAYMENT_PAGE_ARG = "paymentPage";
    public static final String PAYMENT_OPTION_ARG = "paymentOption";
    public static final String CURRENT_ORDER_ID_ARG = "currentOrderId";
    private View rootView;
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public PaymentFragment2() {
    }

    /**
     * Copies each argument that is present into html, paymentOption or transactionId. A missing
     * key leaves that field untouched, and a null bundle changes nothing.
     */
    private void showProgress() {
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            if(arguments.containsKey("paymentPage")) {
                this.html = arguments.getString("paymentPage");
            }

            if(arguments.containsKey("paymentOption")) {
                // The Builder wrapped the option with Parceler, so it is unwrapped the same way.
                this.paymentOption = (PaymentOption)Parcels.unwrap(arguments.getParcelable("paymentOption"));
            }

            if(arguments.containsKey("currentOrderId")) {
                // Stored as a long by setCurrentOrderId.
                this.transactionId = arguments.getLong("currentOrderId");
            }
        }

    }

    // Static accessors let the task and runnable classes reach the superclass implementations.
    static void callSuperShowProviderLogo(PaymentFragment2 fragment, PaymentOption option) {
        fragment.superShowProviderLogo(option);
    }

    static void callSuperHideProgress(PaymentFragment2 fragment) {
        fragment.superHideProgress();
    }

    public static PaymentFragment2.Builder builder() {
        return new PaymentFragment2.Builder();
    }

    static void callSuperPollTransaction(PaymentFragment2 fragment) {
        fragment.superPollTransaction();
    }

    static void callSuperGoToProcessing(PaymentFragment2 fragment) {
        fragment.superGoToProcessing();
    }

    static void callSuperShowLoading(PaymentFragment2 fragment) {
        fragment.superShowLoading();
    }

    static void callSuperOnPageLoaded(PaymentFragment2 fragment) {
        fragment.superOnPageLoaded();
    }

    /**
     * Arguments are read before the services are created. attachErrorHandler runs last, once every
     * dependency field is set.
     */
    private void initDependencies(Bundle savedInstanceState) {
        this.userStore = new UserStore(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // Reading the arguments here, during onCreate, puts them in fields before onViewChanged
        // loads the page.
        this.showProgress();
        this.errorHandler = MainThreadErrorHandler.create(this.getActivity());
        this.dialogFactory = DialogPresenter.create(this.getActivity());
        this.localeManager = AppLocaleManager.create(this.getActivity());
        this.paymentService = new SimpleApiClient(this.getActivity());
        this.transactionRepository = new PaymentApiImpl(this.getActivity());
        this.attachErrorHandler();
    }

    static void callSuperShowLogo(PaymentFragment2 fragment) {
        fragment.superShowLogo();
    }

    @Override
    public void showLoading() {
        // Posted to the main thread with no delay.
        UiThreadExecutor.runTask("", new PaymentShowLoadingRunnable(this), 0L);
    }

    @Override
    void showLogo() {
        // Logo loading runs off the main thread.
        BackgroundExecutor.execute(new PaymentShowLogoTask(this, "", 0L, ""));
    }

    @Override
    void goToProcessing() {
        UiThreadExecutor.runTask("", new PaymentGoToProcessingRunnable(this), 0L);
    }

    @Override
    void hideProgress() {
        // Posted with an 11000 ms delay, so the progress is hidden about 11 seconds after this
        // call.
        UiThreadExecutor.runTask("", new PaymentHideProgressRunnable(this), 11000L);
    }

    @Override
    void pollTransaction() {
        // Polling runs off the main thread; the task carries the id TRANSACTION_STATUS_POLL and
        // the value 6000.
        BackgroundExecutor.execute(new PaymentPollTask(this, "TRANSACTION_STATUS_POLL", 6000L, ""));
    }

    @Override
    void returnToBuyTokens() {
        // Skipped once the fragment has no activity, for example when a delayed callback arrives
        // after detaching.
        if(this.getActivity() != null) {
            super.returnToBuyTokens();
        }

    }

    @Override
    void onPageLoaded() {
        UiThreadExecutor.runTask("", new PaymentPageLoadedRunnable(this), 0L);
    }

    @Override
    void showProviderLogo(PaymentOption option) {
        UiThreadExecutor.runTask("", new PaymentProviderLogoRunnable(this, option), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewState current lets the listener registration in initDependencies land on this
        // fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewState);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // fragment_new_credit_card is inflated only when the superclass supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_new_credit_card, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Views are released with the view hierarchy and bound again on the next onViewChanged.
        super.webView = null;
        super.logoView = null;
        super.progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.webView = (WebView)hasViews.internalFindViewById(R.id.webView);
        super.logoView = (ImageView)hasViews.internalFindViewById(R.id.logo);
        super.progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progressBar);
        // The page is loaded only after all three views are bound.
        this.loadPaymentPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that rootView is set.
        this.viewState.notifyViewChanged((HasViews)this);
    }

    /**
     * build passes the collected bundle to the new fragment as its arguments; the setters return
     * the builder so calls can be chained.
     */
    public static class Builder extends FragmentBuilder<Builder, PaymentFragment> {
        public Builder() {
        }

        public PaymentFragment build() {
            PaymentFragment2 fragment = new PaymentFragment2();
            fragment.setArguments(this.args);
            return fragment;
        }

        public PaymentFragment2.Builder setPaymentPage(String paymentPage) {
            this.args.putString("paymentPage", paymentPage);
            return this;
        }

        public PaymentFragment2.Builder setPaymentOption(PaymentOption paymentOption) {
            // Wrapped with Parceler, matching the unwrap in showProgress.
            this.args.putParcelable("paymentOption", Parcels.wrap(paymentOption));
            return this;
        }

        public PaymentFragment2.Builder setCurrentOrderId(long currentOrderId) {
            this.args.putLong("currentOrderId", currentOrderId);
            return this;
        }
    }

    /**
     * Private bridges reached only through the static callSuper methods.
     */
    private void superShowProviderLogo(PaymentOption option) {
        super.showProviderLogo(option);
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superPollTransaction() {
        super.pollTransaction();
    }

    private void superGoToProcessing() {
        super.goToProcessing();
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superOnPageLoaded() {
        super.onPageLoaded();
    }

    private void superShowLogo() {
        super.showLogo();
    }
}
