/*
 * Subclasses SmsConfirmationFragment and wires it to its views, arguments and threads. onCreate
 * swaps in this fragment's own view-change notifier while init registers the fragment and reads
 * arguments. onViewCreated then triggers onViewChanged, which binds views, attaches handlers and
 * shows the payment details. The progress and purchase overrides post task objects to the UI
 * thread, and confirmCode hands one to a background executor. The private super* methods, reached
 * through the static callSuper* helpers, run the base-class versions that these overrides replace.
 * Instances come from builder(), whose argument keys match those read in readArguments.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class SmsCodeFragment extends SmsConfirmationFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static SmsCodeFragment.Builder builder() {
        return new SmsCodeFragment.Builder();
    }

    /**
     * Runs during onCreate while this fragment's notifier is current, so
     * registerOnViewChangedListener attaches to that notifier. The services are built from
     * getActivity(), which requires the fragment to be attached, as it is in onCreate.
     */
    private void init(Bundle savedInstanceState) {
        userService = new UserStore(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        dialogs = DialogPresenter.create(getActivity());
        paymentService = new PaymentApiImpl(getActivity());
    }

    // Entry points for the posted tasks to run the superclass implementations.
    static void callSuperDismissProgress(SmsCodeFragment fragment) {
        fragment.superDismissProgress();
    }

    static void callSuperFinishPurchase(SmsCodeFragment fragment) {
        fragment.superFinishPurchase();
    }

    static void callSuperShowProgress(SmsCodeFragment fragment) {
        fragment.superShowProgress();
    }

    static void callSuperConfirmCode(SmsCodeFragment fragment, String code) {
        fragment.superConfirmCode(code);
    }

    @Override
    void dismissProgress() {
        // Posts a task with an empty id and zero delay onto the main thread, so this method may be
        // called from any thread.
        UiThreadExecutor.runTask("", new SettingsResetTask(this), 0L);
    }

    @Override
    void finishPurchase() {
        UiThreadExecutor.runTask("", new SettingsUpdateTask(this), 0L);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new SettingsRefreshTask(this), 0L);
    }

    @Override
    void confirmCode(final String code) {
        // Hands the entered code to a task run by BackgroundExecutor. The call returns at once,
        // before confirmation has run.
        BackgroundExecutor.execute(new SettingsTaskRunnable(this, "", 0L, "", code));
    }

    /**
     * A missing bundle or key leaves the corresponding field unchanged. The keys are exactly those
     * written by Builder, and Parcels.unwrap reverses the Parcels.wrap done there.
     */
    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("tokenPackage")) {
                tokenPackage = Parcels.unwrap(args.getParcelable("tokenPackage"));
            }
            if (args.containsKey("smsPaymentOption")) {
                paymentOption = Parcels.unwrap(args.getParcelable("smsPaymentOption"));
            }
            if (args.containsKey("orderId")) {
                // Stored as a Serializable Long, so the value is null when the builder was given
                // null.
                checkoutId = (java.lang.Long) args.getSerializable("orderId");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets contentView and after onDestroyView clears it, so
        // lookups at those times yield null instead of throwing.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in before init, then restoring the previous one, confines the
        // registration done in init to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view. Only when it returns null is the layout inflated, with
        // attachToRoot false because the fragment system attaches it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_sms_code, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Dropping every view reference lets the fragment outlive its view without holding
        // destroyed widgets. onViewChanged rebinds them when a new view is created.
        super.onDestroyView();
        contentView = null;
        tokensView = null;
        validityView = null;
        priceView = null;
        methodView = null;
        invoiceView = null;
        issuerView = null;
        codeInput = null;
        confirmLayout = null;
        successLayout = null;
        successText = null;
    }

    /**
     * Handlers are attached only when the view exists in the layout. showPaymentDetails runs last, after
     * all fields are bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id missing from the layout gives
        // null. The casts assume the layout's widget types.
        tokensView = (TextView) hasViews.internalFindViewById(R.id.tokenAmount);
        validityView = (TextView) hasViews.internalFindViewById(R.id.validity);
        priceView = (TextView) hasViews.internalFindViewById(R.id.moneyAmount);
        methodView = (TextView) hasViews.internalFindViewById(R.id.paymentMethod);
        invoiceView = (TextView) hasViews.internalFindViewById(R.id.invoice_title);
        issuerView = (TextView) hasViews.internalFindViewById(R.id.companyName);
        codeInput = (EditText) hasViews.internalFindViewById(R.id.smsCodeInput);
        confirmLayout = (LinearLayout) hasViews.internalFindViewById(R.id.smsCodeLayout);
        successLayout = (LinearLayout) hasViews.internalFindViewById(R.id.successLayout);
        successText = (TextView) hasViews.internalFindViewById(R.id.successLabel);
        View submitButton = hasViews.internalFindViewById(R.id.submitBtn);
        View tryAgainButton = hasViews.internalFindViewById(R.id.tryAgainButton);
        View finishButton = hasViews.internalFindViewById(R.id.finishButton);
        if (submitButton != null) {
            submitButton.setOnClickListener(new ActionClickListener3(this));
        }
        if (tryAgainButton != null) {
            tryAgainButton.setOnClickListener(new SecondaryClickListener(this));
        }
        if (finishButton != null) {
            finishButton.setOnClickListener(new OpenClickListener(this));
        }
        if (codeInput != null) {
            codeInput.setOnEditorActionListener(new EditorActionListener2(this));
        }
        showPaymentDetails();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView is already set when onViewChanged
        // performs its lookups.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * build creates an SmsCodeFragment but returns it as the base type, carrying whatever
     * arguments the setters stored. Each setter returns this for chaining.
     */
    public static class Builder extends FragmentBuilder<SmsCodeFragment.Builder, SmsConfirmationFragment> {
        public SmsConfirmationFragment build() {
            SmsCodeFragment fragment = new SmsCodeFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public SmsCodeFragment.Builder smsPaymentOption(SmsPaymentOption option) {
            // The option is wrapped with Parcels so it can travel in the argument Bundle.
            // readArguments unwraps it under the same key.
            args.putParcelable("smsPaymentOption", Parcels.wrap(option));
            return this;
        }

        public SmsCodeFragment.Builder tokenPackage(TokenPackage tokenPackage) {
            args.putParcelable("tokenPackage", Parcels.wrap(tokenPackage));
            return this;
        }

        public SmsCodeFragment.Builder orderId(Long orderId) {
            args.putSerializable("orderId", orderId);
            return this;
        }
    }

    /**
     * Calling dismissProgress here would post yet another task instead of running the base
     * behavior. These private methods reach the superclass implementations directly, and the
     * static callSuper* helpers expose them to code outside the instance.
     */
    private void superDismissProgress() {
        super.dismissProgress();
    }

    private void superFinishPurchase() {
        super.finishPurchase();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superConfirmCode(String code) {
        super.confirmCode(code);
    }
}
