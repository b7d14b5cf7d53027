/*
 * Concrete MyPhonesActivity that assigns its services and adapter, binds views and routes each
 * operation to the right thread. onCreate fills the fields before the base onCreate runs.
 * setContentView then fires onViewChanged, which binds the list views, builds the drawer and calls
 * setupRecyclerView, which in turn starts fetchNumbers. fetchNumbers, removeNumber and logout are
 * overridden to run on BackgroundExecutor. Each method that touches views or dialogs is overridden
 * to post a runnable to the UI thread, so the blocking base bodies can call them from a worker
 * thread.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.PhoneNumberAdapterImpl;
import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.api.PhoneNumberApiImpl;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MyPhonesActivity_
    extends MyPhonesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier, and calls them after
     * each setContentView overload.
     */
    private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
    /**
     * Filter and receiver for the local SUBSCRIBE_COMPLETE_ACTION broadcast. They are registered
     * in initialize and unregistered in onDestroy.
     */
    private final IntentFilter subscribeFilter = new IntentFilter();
    private final BroadcastReceiver subscribeReceiver = new MyPhonesReceiver(this);

    public static MyPhonesIntentBuilder intent(Context context) {
        return new MyPhonesIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so every field the base classes read later is already assigned.
     */
    private void initialize(Bundle savedInstanceState) {
        session = new UserStore(this);
        // Registers with the current notifier, which onCreate has just set to viewDelegate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        // The adapter exists before any view is bound, so setupRecyclerView can attach it and set
        // its listener.
        adapter = PhoneNumberAdapterImpl.create(this);
        // dialogs2 comes from its own DialogPresenter.create call, separate from dialogs. The base
        // fetch and delete error dialogs use dialogs2.
        dialogs2 = DialogPresenter.create(this);
        // The action has to be added before the receiver is registered below, or the filter would
        // match nothing.
        subscribeFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        phoneService = new PhoneNumberApiImpl(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeReceiver, subscribeFilter);
    }

    /**
     * Static bridges give package helpers access to the private super methods, which run the
     * base-class bodies rather than these overrides.
     */
    static void callSuperShowLogoutProgress(MyPhonesActivity_ activity_) {
        activity_.superShowLogoutProgress();
    }

    static void callSuperShowToast(MyPhonesActivity_ activity_, int i) {
        activity_.superShowToast(i);
    }

    static void callSuperRemoveNumber(MyPhonesActivity_ activity_, PhoneNumber number, int i) {
        activity_.superRemoveNumber(number, i);
    }

    static void callSuperSetPhoneNumbers(MyPhonesActivity_ activity_, List list) {
        activity_.superSetPhoneNumbers(list);
    }

    static void callSuperShowPhoneList(MyPhonesActivity_ activity_) {
        activity_.superShowPhoneList();
    }

    static void callSuperRemovePhoneAt(MyPhonesActivity_ activity_, int i) {
        activity_.superRemovePhoneAt(i);
    }

    static void callSuperDismissLogoutProgress(MyPhonesActivity_ activity_) {
        activity_.superDismissLogoutProgress();
    }

    static void callSuperLogout(MyPhonesActivity_ activity_) {
        activity_.superLogout();
    }

    static void callSuperFetchNumbers(MyPhonesActivity_ activity_) {
        activity_.superFetchNumbers();
    }

    static void callSuperConfirmLogout(MyPhonesActivity_ activity_) {
        activity_.superConfirmLogout();
    }

    static void callSuperRestartToLogin(MyPhonesActivity_ activity_) {
        activity_.superRestartToLogin();
    }

    static void callSuperShowLoading(MyPhonesActivity_ activity_) {
        activity_.superShowLoading();
    }

    static void callSuperHideProgress(MyPhonesActivity_ activity_) {
        activity_.superHideProgress();
    }

    static void callSuperShowEmptyState(MyPhonesActivity_ activity_) {
        activity_.superShowEmptyState();
    }

    @Override
    void confirmLogout()
    {
        // Posts with no delay and returns at once, so the base logout flow can call this from a
        // background thread.
        UiThreadExecutor.runTask("", new MyPhonesRestoreRunnable(this), 0L);
    }

    @Override
    void showLogoutProgress()
    {
        UiThreadExecutor.runTask("", new MyPhonesRefreshRunnable(this), 0L);
    }

    @Override
    void fetchNumbers()
    {
        // Sends the fetch to a background thread, so setupRecyclerView can call this from
        // onViewChanged on the UI thread without blocking.
        BackgroundExecutor.execute(new MyPhonesRefreshTask(this, "", 0L, ""));
    }

    @Override
    void showPhoneList()
    {
        // The view toggles in showPhoneList, hideProgress, showEmptyState and showLoading are all
        // posted, because the base fetch and delete run off the UI thread.
        UiThreadExecutor.runTask("", new MyPhonesRefreshRunnable4(this), 0L);
    }

    @Override
    void hideProgress()
    {
        UiThreadExecutor.runTask("", new MyPhonesRefreshRunnable3(this), 0L);
    }

    @Override
    void showEmptyState()
    {
        UiThreadExecutor.runTask("", new MyPhonesLoadRunnable2(this), 0L);
    }

    @Override
    void showLoading()
    {
        UiThreadExecutor.runTask("", new MyPhonesRefreshRunnable2(this), 0L);
    }

    @Override
    void removeNumber(PhoneNumber wsNumber, int position)
    {
        // The number and its row position are captured now and handed to the background task with
        // no delay.
        BackgroundExecutor.execute(new DeletePhoneTask(this, "", 0L, "", wsNumber, position));
    }

    @Override
    void setPhoneNumbers(List<PhoneNumber> phoneNumbers)
    {
        // The list reference is held by the runnable and applied to the adapter when it runs on
        // the UI thread.
        UiThreadExecutor.runTask("", new MyPhonesListRunnable(this, phoneNumbers), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void showToast(int messageId)
    {
        UiThreadExecutor.runTask("", new MyPhonesPositionRunnable(this, messageId), 0L);
    }

    @Override
    void removePhoneAt(int position)
    {
        // Row removal is posted, so the adapter changes only on the UI thread even when a
        // background delete triggers it.
        UiThreadExecutor.runTask("", new MyPhonesPositionRunnable2(this, position), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewDelegate current so the registration in initialize lands on it, and keeps the
        // old notifier to put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below then notifies viewDelegate,
        // which calls onViewChanged.
        setContentView(R.layout.activity_my_phones);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no subscribe broadcast is delivered during
        // destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views must be bound before setupDrawer and setupRecyclerView, which read navigationView,
        // toolbar and recyclerView.
        navigationView = (NavigationView) hasViews.internalFindViewById(R.id.navigationView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        emptyText = (TextView) hasViews.internalFindViewById(R.id.noSavedPhonesText);
        setupDrawer();
        // setupRecyclerView ends by calling fetchNumbers, which the override above sends to the
        // background. A later setContentView would repeat the whole setup.
        setupRecyclerView();
    }

    @Override
    void restartToLogin()
    {
        UiThreadExecutor.runTask("", new MyPhonesReloadRunnable(this), 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only once the content is set, so lookups in onViewChanged find the new views.
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    void dismissLogoutProgress()
    {
        UiThreadExecutor.runTask("", new MyPhonesLoadRunnable(this), 0L);
    }

    @Override
    void logout()
    {
        // Logout goes to a background thread, so the blocking work in the base logout stays off
        // the UI thread.
        BackgroundExecutor.execute(new MyPhonesJob(this, "", 0L, ""));
    }

    public static class MyPhonesIntentBuilder extends ActivityIntentBuilder<MyPhonesIntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        /**
         * Launcher precedence is support fragment, platform fragment, Activity context, then a
         * plain startActivity that drops requestCode. The support-fragment branch omits the
         * options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyPhonesIntentBuilder(Context context) {
            super(context, MyPhonesActivity_.class);
        }
    }

    /**
     * These call the inherited bodies directly. Calling the unqualified method here would hit the
     * override above and only schedule another task.
     */
    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superShowToast(int p0) {
        super.showToast(p0);
    }

    private void superRemoveNumber(PhoneNumber p0, int p1) {
        super.removeNumber(p0, p1);
    }

    private void superSetPhoneNumbers(List p0) {
        super.setPhoneNumbers(p0);
    }

    private void superShowPhoneList() {
        super.showPhoneList();
    }

    private void superRemovePhoneAt(int p0) {
        super.removePhoneAt(p0);
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superLogout() {
        super.logout();
    }

    private void superFetchNumbers() {
        super.fetchNumbers();
    }

    private void superConfirmLogout() {
        super.confirmLogout();
    }

    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superShowEmptyState() {
        super.showEmptyState();
    }

}
