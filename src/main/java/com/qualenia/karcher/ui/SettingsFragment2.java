/*
 * Extends SettingsFragment to wire its dependencies, attach preference listeners and move work
 * onto the right thread. onCreate builds the services, inflates the settings preferences and
 * registers for the view-changed notice that later calls initViews. UI methods are reposted
 * through UiThreadExecutor with no delay. Network calls are wrapped in SubmitTask or ConfirmTask
 * and run by BackgroundExecutor. The static callSuper helpers and private super methods reach the
 * base implementations directly, skipping these overrides.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.AccountApiClient;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SettingsFragment2 extends SettingsFragment implements HasViews, OnViewChangedListener {

    /**
     * Picks up this fragment's view listener while it is the current notifier in onCreate;
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View contentView;

    @Override
    void hideProgressDialog() {
        // Each UI override posts the base implementation to the main thread with delay 0 and an
        // empty id, then returns at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment2.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    void onDeleteAccountSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment2.super.onDeleteAccountSuccess();
            }
        }, 0);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment2.super.showProgress();
            }
        }, 0);
    }

    @Override
    void sendDeleteAccountRequest(final AccountDto account) {
        // Returns at once; the account goes to a SubmitTask that BackgroundExecutor runs off the
        // main thread.
        BackgroundExecutor.execute(new SubmitTask(this, "", 0,
                "",
                account
        ));
    }

    @Override
    void fetchAccount(String userId, Callback callback) {
        // Returns at once; userId and callback go to a ConfirmTask run by BackgroundExecutor, so
        // any result reaches the caller only through callback.
        BackgroundExecutor.execute(new ConfirmTask(this, "", 0,
                "",
                userId,
                callback
        ));
    }

    /**
     * Runs after the base has inflated the XML. Each preference is looked up by a key taken from
     * string resources, and gets a listener only if the lookup found it.
     */
    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        languagePreference = (ListPreference) findPreference(
                getString(R.string.choose_language));
        unitPreference = (ListPreference) findPreference(
                getString(R.string.choose_news_source));
        notificationsPreference = (CheckBoxPreference) findPreference(
                getString(R.string.quick_start));
        if (languagePreference != null) {
            languagePreference.setOnPreferenceChangeListener(
                    new PreferenceChangeListener(this));
        }
        if (unitPreference != null) {
            unitPreference.setOnPreferenceChangeListener(
                    new StringPreferenceListener(this));
        }
        if (notificationsPreference != null) {
            notificationsPreference.setOnPreferenceChangeListener(
                    new BooleanPreferenceListener(this));
        }
        Preference deleteAccountPreference = findPreference(
                getString(R.string.delete_account_title));
        if (deleteAccountPreference != null) {
            deleteAccountPreference.setOnPreferenceClickListener(
                    new PreferenceClickListener(this));
        }
        Preference accountPreference = findPreference(getString(R.string.account_title));
        if (accountPreference != null) {
            // The listener returns sendBroadcast's result, so the click counts as handled only
            // when a receiver was registered for the action.
            accountPreference.setOnPreferenceClickListener(preference -> LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("GO_TO_ACCOUNT_DETAILS_ACTION")));
        }
        // Runs after every listener is attached.
        populatePreferences();
    }

    @Override
    void onLanguageChange(final String lang) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsFragment2.super.onLanguageChange(lang);
            }
        }, 0);
    }

    @Override
    void restartApp (final String lang) {
        // Wraps lang in a PreferenceRunnable and posts it to the main thread.
        UiThreadExecutor.runTask("", new PreferenceRunnable(this,
                lang
        ), 0);
    }

    @Override
    void showToast(final int message) {
        // Wraps the message resource in an AmountSelectRunnable and posts it to the main thread.
        UiThreadExecutor.runTask("", new AmountSelectRunnable(this,
                message
        ), 0);
    }

    /**
     * This can be used to find views of another activity or fragment that are part of
     * this component's composite
     * <p/>
     * Care should be taken to not create memory leaks
     *
     * @param id The resource ID to search for
     * @return A view with the given id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and again after onDestroyView.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered in initServices lands on
        // viewHelper. Services are set before super.onCreate, preferences are added after it, and
        // the previous notifier is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_prefs);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Delegates to the parent onCreateView() and stores the returned view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Keeps the base view so internalFindViewById can search it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so internalFindViewById returns null once the view is gone.
        contentView = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        initViews();
    }

    /**
     * Creates every collaborator from the host activity. registerListener is called last, after
     * all the fields it may use are set.
     */
    private void initServices(final Bundle bundle) {
        this.sessionManager = new SettingsStore(this.getActivity());
        this.preferenceManager = new UserStore(this.getActivity());
        this.languageManager = AppLocaleManager.create(this.getActivity());
        this.accountService = MainThreadErrorHandler.create(this.getActivity());
        this.dialogs = DialogPresenter.create(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.accountRepository = new UserApiClient(this.getActivity());
        this.deleteAccountApi = new AccountApiClient(this.getActivity());
        this.registerListener();
    }

    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged, and so initViews, once the view exists.
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Static entry points let the task and runnable classes reach the private super methods below.
     */
    static void callSuperShowToast(SettingsFragment2 fragment, int message) {
        fragment.superShowToast(message);
    }

    static void callSuperSendDeleteAccountRequest(SettingsFragment2 fragment, AccountDto account) {
        fragment.superSendDeleteAccountRequest(account);
    }

    static void callSuperFetchAccount(SettingsFragment2 fragment, String value, Callback callback) {
        fragment.superFetchAccount(value, callback);
    }

    /**
     * Despite its name, this reaches the base restartApp.
     */
    static void callSuperSavePreferenceValue(SettingsFragment2 fragment, String lang) {
        fragment.superRestartApp(lang);
    }

    /**
     * Calling the base directly matters: going through the overrides would only repost the work
     * instead of doing it.
     */
    private void superShowToast(int message) {
        super.showToast(message);
    }

    private void superSendDeleteAccountRequest(AccountDto account) {
        super.sendDeleteAccountRequest(account);
    }

    private void superFetchAccount(String value, Callback callback) {
        super.fetchAccount(value, callback);
    }

    private void superRestartApp(String lang) {
        super.restartApp(lang);
    }

    /**
     * Returns a builder whose build creates a SettingsFragment2 with the collected arguments.
     */
    public static SettingsFragmentBuilder builder() {
        return new SettingsFragmentBuilder();
    }

    public static class SettingsFragmentBuilder extends FragmentBuilder<SettingsFragmentBuilder, SettingsFragment> {


        public SettingsFragment build() {
            // The concrete subclass is created, so the wiring in onCreate takes effect.
            SettingsFragment fragment_ = new SettingsFragment2();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
