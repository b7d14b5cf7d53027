/*
 * Sets up TransactionActivity on top of the navigation base. init_ creates the session store,
 * dialogs, token updater, settings, error handler and the UserApiClient used as the PaymentApi. It
 * also registers a local receiver for SUBSCRIBE_COMPLETE_ACTION, which stays registered until
 * onDestroy. Inflating activity_transaction binds the drawer and list views in onViewChanged, then
 * sets up the drawer and starts the first page load. loadHeader and logout move to a background
 * thread, while the view setters, refreshUserType and the logout progress and login restart
 * methods are posted to the UI thread. The static access methods and private super wrappers let
 * those tasks reach the base implementations.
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

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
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

public final class TransactionActivity_ extends TransactionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Registered for the whole life of the activity, from init_ to onDestroy, rather than only
     * between resume and pause.
     */
    private final BroadcastReceiver broadcastReceiver_ = new TransactionReceiver(this);

    public static com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_ intent(Context context) {
        return new com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Everything here is assigned before super.onCreate, so these fields are already set when
        // the base onCreate runs.
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        intentFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        listener = MainThreadErrorHandler.create(this);
        // transactionService must exist before registerListener, which installs listener on it.
        transactionService = new UserApiClient(this);
        registerListener();
        // Because registration happens in onCreate, broadcasts are also received while the
        // activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver_, intentFilter_);
    }

    // Let the posted tasks reach the superclass implementations.
    static void accessShowBusyIndicator(TransactionActivity_ activity) {
        // Several wrappers reach base methods under other names: accessShowBusyIndicator runs
        // showLogoutProgress, accessShowInfoMessage runs showToast, accessOpenLoginScreen runs
        // restartToLogin, accessPerformLogout runs logout, accessRefreshDrawerHeader runs
        // refreshUserType, and accessHideBusyIndicator runs dismissLogoutProgress.
        activity.superShowBusyIndicator();
    }

    static void accessShowInfoMessage(TransactionActivity_ activity, int i) {
        activity.superShowInfoMessage(i);
    }

    static void accessSetRefreshEnabled(TransactionActivity_ activity, boolean refreshEnabled) {
        activity.superSetRefreshEnabled(refreshEnabled);
    }

    static void accessUpdateAdapter(TransactionActivity_ activity) {
        activity.superUpdateAdapter();
    }

    static void accessSetLoadingVisibility(TransactionActivity_ activity, int i) {
        activity.superSetLoadingVisibility(i);
    }

    static void accessOpenLoginScreen(TransactionActivity_ activity) {
        activity.superOpenLoginScreen();
    }

    static void accessNavigateTo(TransactionActivity_ activity, int i) {
        activity.superNavigateTo(i);
    }

    static void accessPerformLogout(TransactionActivity_ activity) {
        activity.superPerformLogout();
    }

    static void accessSetMoreButtonVisibility(TransactionActivity_ activity, int i) {
        activity.superSetMoreButtonVisibility(i);
    }

    static void accessLoadHeader(TransactionActivity_ activity) {
        // Calling superLoadHeader instead of loadHeader skips the override, which would only queue
        // another background task rather than do the fetch.
        activity.superLoadHeader();
    }

    static void accessRefreshDrawerHeader(TransactionActivity_ activity) {
        activity.superRefreshDrawerHeader();
    }

    static void accessHideBusyIndicator(TransactionActivity_ activity) {
        activity.superHideBusyIndicator();
    }

    static void accessStopRefreshing(TransactionActivity_ activity) {
        activity.superStopRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, which sets up the drawer and starts the first load.
        setContentView(R.layout.activity_transaction);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // navigationView and toolbar are fields of the base classes; toolbar is what
        // setToolbarTitle writes the title to.
        this.navigationView = hasViews.internalFindViewById(R.id.navigationView);
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.refreshLayout = hasViews.internalFindViewById(R.id.swipe);
        this.contentLayout = hasViews.internalFindViewById(R.id.content);
        this.transactionList = hasViews.internalFindViewById(R.id.expandableList);
        this.moreButton = hasViews.internalFindViewById(R.id.more);
        this.emptyView = hasViews.internalFindViewById(R.id.emptyView);
        this.loadingBar = hasViews.internalFindViewById(R.id.waitingBar);
        // Only the more button gets its click listener here; the refresh listener is installed by
        // setupList.
        if (moreButton!= null) {
            moreButton.setOnClickListener(new TransactionClickListener(this));
        }
        // setupList runs last, so every view it and loadHeader touch is already bound.
        setupDrawer();
        setupList();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init_, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver_);
        super.onDestroy();
    }

    // Posted to the UI thread.
    @Override
    protected void refreshUserType() {
        UiThreadExecutor.runTask("", new TransactionRunnable2(this), 0L);
    }

    @Override
    void showLogoutProgress() {
        UiThreadExecutor.runTask("", new TransactionRunnable(this), 0L);
    }

    // Runs on a background thread.
    @Override
    void loadHeader() {
        // The base loadHeader runs inside TransactionRetryTask; its view updates return through the
        // posted overrides below, in the order they were called.
        BackgroundExecutor.execute(new TransactionRetryTask(this, "", 0L, ""));
    }

    @Override
    void stopRefreshing() {
        // Each setter below posts one task that carries its argument; for example,
        // setMoreButtonVisibility(View.GONE) posts a TransactionMoreButtonRunnable holding GONE.
        UiThreadExecutor.runTask("", new TransactionUpdateRunnable(this), 0L);
    }

    @Override
    void updateAdapter() {
        UiThreadExecutor.runTask("", new TransactionActivityTask(this), 0L);
    }

    @Override
    void setRefreshEnabled(boolean refreshEnabled) {
        // The flag is captured in the task when it is posted, so a later call with another value
        // cannot change a task that is already queued.
        UiThreadExecutor.runTask("", new TransactionFlagRunnable(this, refreshEnabled), 0L);
    }

    @Override
    void showToast(int i) {
        UiThreadExecutor.runTask("", new TransactionPositionRunnable(this, i), 0L);
    }

    @Override
    void navigateTo(int view) {
        UiThreadExecutor.runTask("", new TransactionEmptyViewRunnable(this, view), 0L);
    }

    @Override
    void setMoreButtonVisibility(int moreButtonVisibility) {
        UiThreadExecutor.runTask("", new TransactionMoreButtonRunnable(this, moreButtonVisibility), 0L);
    }

    @Override
    void setLoadingVisibility(int loadingVisibility) {
        UiThreadExecutor.runTask("", new TransactionActivityRunnable(this, loadingVisibility), 0L);
    }

    @Override
    void dismissLogoutProgress() {
        UiThreadExecutor.runTask("", new TransactionRefreshRunnable2(this), 0L);
    }

    @Override
    void restartToLogin() {
        UiThreadExecutor.runTask("", new TransactionRefreshRunnable(this), 0L);
    }

    // Runs on a background thread.
    @Override
    void logout() {
        // The base logout runs inside TransactionBackgroundTask.
        BackgroundExecutor.execute(new TransactionBackgroundTask(this, "", 0L, ""));
    }

    public static class TransactionIntentBuilder_
        extends ActivityIntentBuilder<com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        /**
         * The Context decides how the screen starts: an Activity context starts it for a result,
         * and any other Context uses plain startActivity.
         */
        public TransactionIntentBuilder_(Context context) {
            super(context, TransactionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Falls back in order from support Fragment to platform Fragment, then Activity
            // context, then plain Context, where requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * These wrappers are private, so the base versions can be called directly only from inside
     * this class, via the static access methods.
     */
    private void superShowBusyIndicator() {
        super.showLogoutProgress();
    }

    private void superShowInfoMessage(int i) {
        super.showToast(i);
    }

    private void superSetRefreshEnabled(boolean refreshEnabled) {
        super.setRefreshEnabled(refreshEnabled);
    }

    private void superUpdateAdapter() {
        super.updateAdapter();
    }

    private void superSetLoadingVisibility(int i) {
        super.setLoadingVisibility(i);
    }

    private void superOpenLoginScreen() {
        super.restartToLogin();
    }

    private void superNavigateTo(int i) {
        super.navigateTo(i);
    }

    private void superPerformLogout() {
        super.logout();
    }

    private void superSetMoreButtonVisibility(int i) {
        super.setMoreButtonVisibility(i);
    }

    private void superLoadHeader() {
        super.loadHeader();
    }

    private void superRefreshDrawerHeader() {
        super.refreshUserType();
    }

    private void superHideBusyIndicator() {
        super.dismissLogoutProgress();
    }

    private void superStopRefreshing() {
        super.stopRefreshing();
    }

}
