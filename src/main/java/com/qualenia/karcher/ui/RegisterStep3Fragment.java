/*
 * Third registration screen over RegistrationFragment; it wires the country, language, terms and
 * register controls and moves work between threads. init runs during onCreate with this fragment's
 * notifier swapped in, and before super.onCreate it creates the settings store, dialog presenter,
 * shared account settings and AuthApiClient. onViewCreated triggers onViewChanged, which binds the
 * fields, attaches a click listener to each control it finds and calls initViews. sendRegistration
 * runs the base method on a background thread, while showProgress and dismissProgress post
 * runnables to the main thread, and the static callSuper bridges reach the base implementations.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.AuthApiClient;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterStep3Fragment extends RegistrationFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    // Static bridges so the scheduled tasks can run the base implementations.
    static void callSuperDismissProgress(RegisterStep3Fragment fragment) {
        fragment.superDismissProgress();
    }

    static void callSuperShowProgress(RegisterStep3Fragment fragment) {
        fragment.superShowProgress();
    }

    public static Builder builder() {
        return new Builder();
    }

    static void callSuperSendRegistration(RegisterStep3Fragment fragment) {
        fragment.superSendRegistration();
    }

    private void init(Bundle savedInstanceState) {
        sessionManager = new SettingsStore(getActivity());
        // Registers into whichever notifier onCreate swapped in, so init must run inside that
        // swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = DialogPresenter.create(getActivity());
        serverSettings = SharedTestAccountSettings.getInstance(getActivity());
        userStore = new AuthApiClient(getActivity());
    }

    @Override
    void showProgress() {
        // Posts DelayedRunnable to the main thread with zero delay.
        UiThreadExecutor.runTask("", new DelayedRunnable(this), 0L);
    }

    @Override
    void sendRegistration() {
        // FetchPaymentOptionsTask runs the base sendRegistration on a background thread, and this
        // call returns immediately.
        BackgroundExecutor.execute(new FetchPaymentOptionsTask(this, "", 0L, ""));
    }

    @Override
    void dismissProgress() {
        // Posts FcRunnable to the main thread with zero delay.
        UiThreadExecutor.runTask("", new FcRunnable(this), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Null outside the span from onCreateView to onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so the swap covers only this fragment's setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // fragment_register_step3 is inflated only if the base class supplies no view.
            contentView = inflater.inflate(R.layout.fragment_register_step3, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onViewChanged so that the destroyed hierarchy is not
        // retained.
        contentView = null;
        countryField = null;
        languageField = null;
        termsCheckBox = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countryField = (TextInputEditText) hasViews.internalFindViewById(R.id.countryButton);
        this.languageField = (TextInputEditText) hasViews.internalFindViewById(R.id.languageButton);
        termsCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.termsCheckbox);
        // The terms link and the register button stay local, so onDestroyView has nothing of
        // theirs to clear.
        View termsLink = hasViews.internalFindViewById(R.id.termsLink);
        View registerButton = hasViews.internalFindViewById(R.id.register);
        // Each listener is attached only when its view exists in the layout.
        EditText countryInput = countryField;
        if (countryInput != null) {
            countryInput.setOnClickListener(new CancelClickListener2(this));
        }
        EditText languageField = this.languageField;
        if (languageField != null) {
            languageField.setOnClickListener(new LoadClickListener(this));
        }
        if (termsLink != null) {
            termsLink.setOnClickListener(new ActionClickListener2(this));
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(new DoneClickListener(this));
        }
        // initViews runs after binding and listener setup, so it can use the bound fields.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the base onViewCreated has completed.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, RegistrationFragment> {
        public RegistrationFragment build() {
            RegisterStep3Fragment fragment = new RegisterStep3Fragment();
            // args comes from FragmentBuilder; the fragment is returned typed as
            // RegistrationFragment.
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void superDismissProgress() {
        super.dismissProgress();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superSendRegistration() {
        super.sendRegistration();
    }
}
