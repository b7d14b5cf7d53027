/*
 * Subclass of LoginFragment that fills in the base class's dependencies, binds its views and moves
 * its work onto the right threads. setupComponents builds the stores, helpers and API clients
 * before super.onCreate, and onViewCreated fires viewHelper, which calls onViewChanged to bind the
 * inputs and click listeners and then onViewReady. UI overrides queue the base implementation on
 * the main thread through UiThreadExecutor. sendLoginRequest and resendLink hand their arguments
 * to task objects on BackgroundExecutor. A receiver for the GO_TO_TERMS local broadcast is
 * registered in onCreate and removed in onDestroy.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.AuthApiClient;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.Input;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment2 extends LoginFragment implements HasViews, OnViewChangedListener {
    /**
     * Made the current notifier while onCreate runs, so the static registration in setupComponents
     * attaches this fragment to it; onViewCreated later fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Root of this fragment's layout. internalFindViewById searches only below it, and it is null
     * before onCreateView and after onDestroyView.
     */
    private View rootView;
    /**
     * Its only action, GO_TO_TERMS, is added in setupComponents before onCreate registers
     * termsReceiver with this filter.
     */
    private final IntentFilter goToTermsFilter = new IntentFilter();
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it is
     * only attached between those two calls.
     */
    private final BroadcastReceiver termsReceiver = new RefreshReceiver3(this);

    // Let the runnables and tasks outside this class run the superclass implementations.
    static void accessShowProgress(LoginFragment2 fragment) {
        fragment.superShowProgress();
    }

    static void accessShowLinkSent(LoginFragment2 fragment, String email) {
        fragment.superShowLinkSent(email);
    }

    static void accessHideProgress(LoginFragment2 fragment) {
        fragment.superHideProgress();
    }

    static void accessSendLoginRequest(LoginFragment2 fragment, AccountDto account) {
        fragment.superSendLoginRequest(account);
    }

    static void accessResendLink(LoginFragment2 fragment, String email) {
        fragment.superResendLink(email);
    }

    static void accessOpenSplashAndFinish(LoginFragment2 fragment) {
        fragment.superOpenSplashAndFinish();
    }

    /**
     * Runs inside onCreate before super.onCreate, so base-class code already sees every store,
     * helper and client. Each one is built from getActivity, which must therefore return the host
     * here.
     */
    private void setupComponents(Bundle savedInstanceState) {
        userStore = new UserStore(getActivity());
        settingsStore = new SettingsStore(getActivity());
        // This static call attaches to whichever notifier is current, and onCreate has just made
        // that viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        dialogHelper = DialogPresenter.create(getActivity());
        pushTokenManager = BackgroundTokenUpdater.create(getActivity());
        testAccountSettings = SharedTestAccountSettings.getInstance(getActivity());
        userPresenter = UserPresenterImpl.create(getActivity());
        localeManager = AppLocaleManager.create(getActivity());
        goToTermsFilter.addAction("GO_TO_TERMS");
        authApi = new AuthApiClient(getActivity());
        paymentApi = new UserApiClient(getActivity());
    }

    @Override
    void hideProgress() {
        // Queued with zero delay, so this returns before the progress UI changes and is usable
        // from a background thread.
        UiThreadExecutor.runTask("", new RefreshRunnable2(this), 0);
    }

    @Override
    void openSplashAndFinish() {
        UiThreadExecutor.runTask("", new LoginFinishRunnable(this), 0);
    }

    @Override
    public void goBack() {
        // LoginFragment2.super is needed because a bare super inside the anonymous Runnable would
        // refer to the Runnable's own superclass, Object.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LoginFragment2.super.goBack();
            }
        }, 0);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new LoadDataRunnable2(this), 0);
    }

    @Override
    void sendLoginRequest(final AccountDto account) {
        // Returns at once. The account is captured in SaveProfileTask and the request runs later
        // on a background thread, off the main thread.
        BackgroundExecutor.execute(new SaveProfileTask(this, "", 0, "", account));
    }

    @Override
    void attemptLogin(final AccountDto account) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LoginFragment2.super.attemptLogin(account);
            }
        }, 0);
    }

    @Override
    void showLinkSent(String email) {
        UiThreadExecutor.runTask("", new LoginStepRunnable(this, email), 0);
    }

    @Override
    void resendLink(String email) {
        // Returns at once; the email travels in StringValueTask to a background thread.
        BackgroundExecutor.execute(new StringValueTask(this, "", 0, "", email));
    }

    @Override
    void showToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                LoginFragment2.super.showToast(message);
            }
        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null instead of throwing when no view exists yet or it was destroyed, which is
        // why onViewChanged checks each lookup for null.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 53 gets extra handling, and only after the base class has seen the
        // result. Every other code returns without further work.
        switch (requestCode) {
            case 53:
                onTermsResult(resultCode);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored at the end, so viewHelper is current only
        // during this onCreate and the global notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        setupComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Needs getActivity, so it runs inside onCreate once the fragment is attached.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.termsReceiver, this.goToTermsFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes priority; fragment_login is inflated only when the base
        // returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.termsReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // References are dropped after the base call so the fragment does not hold the destroyed
        // hierarchy. onViewChanged sets them again for a new view.
        super.onDestroyView();
        this.rootView = null;
        this.emailInput = null;
        this.passwordInput = null;
        this.loginButton = null;
        this.resetPasswordLink = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can be null when the layout lacks that id, and listeners are attached only to
        // views that were found.
        this.emailInput = (Input) hasViews.internalFindViewById(R.id.email);
        this.passwordInput = (Input) hasViews.internalFindViewById(R.id.password);
        this.loginButton = (Button) hasViews.internalFindViewById(R.id.login);
        this.resetPasswordLink = (TextView) hasViews.internalFindViewById(R.id.reset_password);
        View view_register = hasViews.internalFindViewById(R.id.register);
        if (this.loginButton != null) {
            this.loginButton.setOnClickListener(new LoginClickListener(this));
        }
        if (view_register != null) {
            view_register.setOnClickListener(new RegisterClickListener(this));
        }
        if (this.resetPasswordLink != null) {
            this.resetPasswordLink.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        // Runs last, after every field and listener is set, so base-class code in it can use them.
        onViewReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires viewHelper, which calls onViewChanged on this fragment because setupComponents
        // registered it during onCreate.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static LoginBuilder builder() {
        return new LoginBuilder();
    }

    /**
     * build creates this subclass and not a plain LoginFragment, so the wiring above is active.
     * The collected args become the fragment's arguments.
     */
    public static class LoginBuilder extends FragmentBuilder<LoginBuilder, LoginFragment> {
        @Override
        public LoginFragment build() {
            LoginFragment fragment = new LoginFragment2();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Private bridges to the base implementations that the overrides redirect onto other threads.
     * The static access methods expose them to code elsewhere in the package.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superShowLinkSent(String email) {
        super.showLinkSent(email);
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superSendLoginRequest(AccountDto account) {
        super.sendLoginRequest(account);
    }

    private void superResendLink(String email) {
        super.resendLink(email);
    }

    private void superOpenSplashAndFinish() {
        super.openSplashAndFinish();
    }
}
