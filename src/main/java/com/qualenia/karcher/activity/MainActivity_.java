/*
 * Concrete main activity built on MainActivity that creates its dependencies, binds its views and
 * moves selected calls onto the right thread. onCreate installs its own view notifier while
 * initialize runs, so the listener registration made there lands on viewNotifier, and then
 * restores the previous notifier. Each later setContentView fires onViewChanged, which binds views
 * and starts drawer, language and permission setup. Two local broadcast receivers are registered
 * in initialize and unregistered in onDestroy. UI-facing overrides are posted to the UI thread,
 * onLocationReceived and logout run on the background executor, and the private super* methods
 * reach the base implementations.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.MainTabs;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects onViewChanged listeners during onCreate; setContentView notifies it after every
     * layout change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private final IntentFilter subscribeFilter = new IntentFilter();

    /**
     * Receives local broadcasts matching subscribeFilter ("SUBSCRIBE_COMPLETE_ACTION").
     */
    private final BroadcastReceiver subscribeReceiver = new MainActivityRefreshReceiver(this);

    private final IntentFilter locationFilter = new IntentFilter();

    /**
     * Receives local broadcasts matching locationFilter ("LOCATION_RECEIVED").
     */
    private final BroadcastReceiver locationReceiver = new MainActivityLocationReceiver(this);

    /**
     * Runs before super.onCreate, so all these fields are set before the base onCreate executes.
     * dialogs and dialogHelper each receive their own DialogPresenter.create result.
     */
    private void initialize(Bundle savedInstanceState) {
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "location" is the system service name for LocationManager.
        locationManager = (LocationManager) getSystemService("location");
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        locationTracker = LocationService.getInstance(this);
        dialogHelper = DialogPresenter.create(this);
        languageManager = AppLocaleManager.create(this);
        readMessageExtra();
        subscribeFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        locationFilter.addAction("LOCATION_RECEIVED");
        // Both receivers stay registered for the activity's lifetime; onDestroy unregisters the
        // same two instances.
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeReceiver, subscribeFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, locationFilter);
    }

    /**
     * Leaves message unchanged when there are no extras or no "message" key, so a new intent
     * without that key keeps the previous value.
     */
    private void readMessageExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("message")) {
                message = extras_.getString("message");
            }
        }
    }

    /**
     * These static hooks expose the private super* bridges to other classes in the package, so
     * those classes can run the MainActivity behaviour rather than the thread-switching overrides
     * below.
     */
    static void callSuperRestartToLogin(MainActivity_ activity) {
        activity.superRestartToLogin();
    }

    static void callSuperShowToast(MainActivity_ activity, int message) {
        activity.superShowToast(message);
    }

    static void callSuperOnLocationReceived(MainActivity_ activity, Location location) {
        activity.superOnLocationReceived(location);
    }

    static void callSuperShowLogoutProgress(MainActivity_ activity) {
        activity.superShowLogoutProgress();
    }

    static void callSuperDismissLogoutProgress(MainActivity_ activity) {
        activity.superDismissLogoutProgress();
    }

    static void callSuperConfirmLogout(MainActivity_ activity) {
        activity.superConfirmLogout();
    }

    static void callSuperShowRationaleDialog(MainActivity_ activity) {
        activity.superShowRationaleDialog();
    }

    static void callSuperLogout(MainActivity_ activity) {
        activity.superLogout();
    }

    /**
     * Unchecked cast: the caller's expected type decides T, so a mismatched view type fails with
     * ClassCastException where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters. The notifier swap must surround initialize so the listener registers on
     * viewNotifier. setContentView comes last, so onViewChanged runs only after the base onCreate,
     * when every field is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    /**
     * Every setContentView variant notifies the listeners after the layout is in place, so views
     * are rebound on any later content change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the "message" extra so the field follows the latest intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readMessageExtra();
    }

    /**
     * Receivers are unregistered before the base teardown, mirroring the registrations in
     * initialize.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Views are looked up first because setupDrawer, loadHeader and retryLocationPermission come
     * after them. useServices may be absent from the layout, hence its null check; the other
     * fields are assigned even if null. A new permission request is issued on every call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mainTabs = ((MainTabs) hasViews.internalFindViewById(R.id.tab_layout));
        contentFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.frame));
        View _useServices = hasViews.internalFindViewById(R.id.useServices);
        if (_useServices != null) {
            _useServices.setOnClickListener(new MainActivityClickListener(this));
        }
        setupDrawer();
        loadHeader();
        retryLocationPermission();
    }

    /**
     * Posted to the UI thread with zero delay and an empty id, because the base onResume calls
     * this method; the same pattern covers the UI overrides below.
     */
    @Override
    void showRationaleDialog() {
        Runnable task_ = new MainRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    /**
     * Runs on the background executor, so locationReceived is written off the main thread.
     */
    @Override
    void onLocationReceived(Location location) {
        BackgroundExecutor.Task task_ = new MainActivityLocationTask(this, "", 0L, "", location);
        BackgroundExecutor.execute(task_);
    }

    @Override
    void showToast(int message) {
        Runnable task_ = new MainStepRunnable(this, message);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void restartToLogin() {
        Runnable task_ = new MainActivityAltTask(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void confirmLogout() {
        Runnable task_ = new MainActivityTask2(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void dismissLogoutProgress() {
        Runnable task_ = new MainActivityUpdateRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void showLogoutProgress() {
        Runnable task_ = new MainActivityFinishRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    /**
     * Logout work runs on the background executor instead of the calling thread.
     */
    @Override
    void logout() {
        BackgroundExecutor.Task task_ = new MainActivityTask(this, "", 0L, "");
        BackgroundExecutor.execute(task_);
    }

    public static MainActivity_.MainActivityIntentBuilder intentBuilder(Context context) {
        return new MainActivity_.MainActivityIntentBuilder(context);
    }

    public static class MainActivityIntentBuilder
            extends ActivityIntentBuilder<MainActivity_.MainActivityIntentBuilder> {

        private Fragment frameworkFragment;

        private androidx.fragment.app.Fragment supportFragment;

        public MainActivityIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * Launch order: the support fragment first, then the framework fragment, then an Activity
         * context, and otherwise a plain startActivity. On that last path requestCode is dropped
         * and no result returns. The support fragment path passes no options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment != null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    Context context_ = context;
                    if (context_ instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context_), intent, requestCode, lastOptions);
                    } else {
                        context_.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Private bridges that call the MainActivity versions directly, skipping the overrides in this
     * class.
     */
    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowToast(int message) {
        super.showToast(message);
    }

    private void superOnLocationReceived(Location location) {
        super.onLocationReceived(location);
    }

    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superConfirmLogout() {
        super.confirmLogout();
    }

    private void superShowRationaleDialog() {
        super.showRationaleDialog();
    }

    private void superLogout() {
        super.logout();
    }

}
