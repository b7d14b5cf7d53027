/*
 * Drives a payment option screen on top of PaymentFragment3, fed by order and token package
 * arguments. onCreate swaps in this fragment's notifier and runs init, which unwraps the arguments
 * and creates the dialog, error, session and API helpers; after super.onCreate it registers a
 * receiver that stays registered until onDestroy. Once the view exists, onViewChanged binds the
 * list, step bar and progress bar, sets the step descriptions and starts loadPaymentOptions.
 * Loading and token refresh run the base methods in background tasks, while the UI-facing methods
 * post runnables to the main thread, each reaching its base method through a static bridge.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.Order;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.api.AuthApiClient;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Adds view binding, background and UI-thread dispatch, and a "DialogClosed" local broadcast
 * receiver on top of PaymentFragment3.
 */
public final class PaymentOptionsFragment extends PaymentFragment3 implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Filter for the "DialogClosed" action; init adds the action before onCreate registers the
     * receiver with it.
     */
    private final IntentFilter dialogClosedFilter = new IntentFilter();
    /**
     * DismissReceiver is built with this fragment and shares its lifetime; it is registered from
     * onCreate until onDestroy.
     */
    private final BroadcastReceiver dialogClosedReceiver = new DismissReceiver(this);

    private void injectFragmentArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each field is replaced only when its key is present; Parcels.unwrap reverses the
            // Parcels.wrap done by the Builder methods below.
            if (arguments.containsKey("order")) {
                order = (Order) Parcels.unwrap(arguments.getParcelable("order"));
            }
            if (arguments.containsKey("tokenPackage")) {
                tokenPackage = (TokenPackage) Parcels.unwrap(arguments.getParcelable("tokenPackage"));
            }
        }
    }

    // Static bridges so the scheduled tasks can run the base implementations.
    static void callSuperShowProgress(PaymentOptionsFragment fragment) {
        fragment.superShowProgress();
    }

    static void callSuperAddPaymentOptionView(PaymentOptionsFragment fragment, PaymentOption option) {
        fragment.superAddPaymentOptionView(option);
    }

    static void callSuperShowContent(PaymentOptionsFragment fragment) {
        fragment.superShowContent();
    }

    public static Builder builder() {
        return new Builder();
    }

    static void callSuperProceedWithSelectedOption(PaymentOptionsFragment fragment) {
        fragment.superProceedWithSelectedOption();
    }

    static void callSuperLoadPaymentOptions(PaymentOptionsFragment fragment) {
        fragment.superLoadPaymentOptions();
    }

    static void callSuperRefreshTokenAndSubscribe(PaymentOptionsFragment fragment) {
        fragment.superRefreshTokenAndSubscribe();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
        dialogs = DialogPresenter.create(getActivity());
        errorHandler = MainThreadErrorHandler.create(getActivity());
        userSession = UserPresenterImpl.create(getActivity());
        dialogClosedFilter.addAction("DialogClosed");
        paymentService = new PaymentApiImpl(getActivity());
        tokenService = new AuthApiClient(getActivity());
        userInfoService = new UserApiClient(getActivity());
        attachErrorHandler();
    }

    @Override
    void refreshTokenAndSubscribe() {
        // The base refreshTokenAndSubscribe runs on a background thread through FragmentTask.
        BackgroundExecutor.execute(new FragmentTask(this, "", 0L, ""));
    }

    @Override
    void showContent() {
        // Posts ShowContentRunnable to the main thread with zero delay.
        UiThreadExecutor.runTask("", new ShowContentRunnable(this), 0L);
    }

    @Override
    void proceedWithSelectedOption() {
        // Posts FragmentRunnable to the main thread with zero delay, so this returns before the
        // selected option is handled.
        UiThreadExecutor.runTask("", new FragmentRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        // Posts SubmitRunnable to the main thread with zero delay, so a call from a background
        // task returns at once.
        UiThreadExecutor.runTask("", new SubmitRunnable(this), 0L);
    }

    @Override
    void addPaymentOptionView(PaymentOption paymentOption) {
        // The option travels in PaymentOptionRunnable2, which is posted to the main thread with
        // zero delay.
        UiThreadExecutor.runTask("", new PaymentOptionRunnable2(this, paymentOption), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Null before onCreateView and after onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first; only request code 7 is passed on, with its result code, to
        // onDialogResult.
        if (requestCode == 7) {
            onDialogResult(resultCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier before init makes registerOnViewChangedListener attach to this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate uses the filter that init filled in; onDestroy
        // unregisters the same receiver before the base teardown.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dialogClosedReceiver, dialogClosedFilter);
        // Restoring the previous notifier limits the swap to this fragment's setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Inflated only when the base class supplies no view, and not attached to container.
            contentView = inflater.inflate(R.layout.fragment_payment_option_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dialogClosedReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Drops the bound views so that the destroyed hierarchy is not retained.
        container = null;
        stateProgressBar = null;
        progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = (LinearLayout) hasViews.internalFindViewById(R.id.paymentOptionList);
        stateProgressBar = (StateProgressBar) hasViews.internalFindViewById(R.id.stateProgressBar);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // Step descriptions and loading start only after the three views are looked up; any
        // missing id leaves its field null.
        setStateDescriptions();
        loadPaymentOptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    void loadPaymentOptions() {
        // ReloadTask runs the base loadPaymentOptions on a background thread with an empty id and
        // tag and no delay.
        BackgroundExecutor.execute(new ReloadTask(this, "", 0L, ""));
    }

    public static class Builder extends FragmentBuilder<Builder, PaymentFragment3> {
        public PaymentFragment3 build() {
            PaymentOptionsFragment fragment = new PaymentOptionsFragment();
            // args holds whatever order and tokenPackage stored; build sets it as the fragment
            // arguments.
            fragment.setArguments(args);
            return fragment;
        }

        public Builder order(Order order) {
            // This key must match the one that injectFragmentArguments reads.
            args.putParcelable("order", Parcels.wrap(order));
            return this;
        }

        public Builder tokenPackage(TokenPackage tokenPackage) {
            // Wrapped under "tokenPackage", the key that injectFragmentArguments unwraps.
            args.putParcelable("tokenPackage", Parcels.wrap(tokenPackage));
            return this;
        }
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superAddPaymentOptionView(PaymentOption paymentOption) {
        super.addPaymentOptionView(paymentOption);
    }

    private void superShowContent() {
        super.showContent();
    }

    private void superProceedWithSelectedOption() {
        super.proceedWithSelectedOption();
    }

    private void superLoadPaymentOptions() {
        super.loadPaymentOptions();
    }

    private void superRefreshTokenAndSubscribe() {
        super.refreshTokenAndSubscribe();
    }
}
