/*
 * Concrete balance activity built on MyBalanceActivity that creates its dependencies, binds its
 * views and puts work on the right thread. onCreate wraps initialize in its own view notifier and
 * then sets the layout, which triggers onViewChanged. That binds the views, sets up the drawer and
 * calls setupRecycler, which starts fetchBalance. fetchBalance runs on the background executor.
 * Because the base version calls showProgress, showLoyalties and hideProgress through this class,
 * those calls land on the UI thread. A local broadcast receiver lives from initialize to
 * onDestroy.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.LoyaltyAdapterImpl;
import com.qualenia.karcher.api.BalanceApiClient;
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

public final class MyBalanceActivity_
        extends MyBalanceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects onViewChanged listeners during onCreate; setContentView notifies it after every
     * layout change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private final IntentFilter balanceFilter = new IntentFilter();

    /**
     * Receives local broadcasts matching balanceFilter ("SUBSCRIBE_COMPLETE_ACTION").
     */
    private final BroadcastReceiver balanceReceiver = new MyBalanceReceiver(this);

    /**
     * Runs before super.onCreate, so these fields exist before the base onCreate executes;
     * errorHandler comes from MainThreadErrorHandler.
     */
    private void initialize(Bundle savedInstanceState) {
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        balanceAdapter = LoyaltyAdapterImpl.create(this);
        errorHandler = MainThreadErrorHandler.create(this);
        balanceFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        balanceLoader = new BalanceApiClient(this);
        // loadHeader must follow the creation of balanceLoader and errorHandler, because it
        // connects the two.
        loadHeader();
        // Registered for the activity's lifetime; onDestroy unregisters this same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, balanceFilter);
    }

    /**
     * These static hooks expose the private super* bridges to other classes in the package, so
     * those classes can run the MyBalanceActivity behaviour rather than the thread-switching
     * overrides.
     */
    static void callSuperRestartToLogin(MyBalanceActivity_ activity) {
        activity.superRestartToLogin();
    }

    static void callSuperShowToast(MyBalanceActivity_ activity, int message) {
        activity.superShowToast(message);
    }

    static void callSuperShowLogoutProgress(MyBalanceActivity_ activity) {
        activity.superShowLogoutProgress();
    }

    static void callSuperDismissLogoutProgress(MyBalanceActivity_ activity) {
        activity.superDismissLogoutProgress();
    }

    static void callSuperConfirmLogout(MyBalanceActivity_ activity) {
        activity.superConfirmLogout();
    }

    static void callSuperShowLoyalties(MyBalanceActivity_ activity) {
        activity.superShowLoyalties();
    }

    static void callSuperShowProgress(MyBalanceActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperHideProgress(MyBalanceActivity_ activity) {
        activity.superHideProgress();
    }

    static void callSuperLogout(MyBalanceActivity_ activity) {
        activity.superLogout();
    }

    static void callSuperFetchBalance(MyBalanceActivity_ activity) {
        activity.superFetchBalance();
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
     * viewNotifier. setContentView comes last, so onViewChanged runs only after the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_balance);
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
     * The receiver is unregistered before the base teardown, mirroring the registration in
     * initialize.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    /**
     * recyclerView and progressBar must be bound before setupRecycler, which uses them and starts
     * the fetch; each layout change repeats the recycler setup and the fetch.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        setupDrawer();
        setupRecycler();
    }

    @Override
    void confirmLogout() {
        Runnable task_ = new MyBalanceUpdateRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    /**
     * Runs the base fetch on the background executor with an empty id and serial and zero delay;
     * the progress and list calls inside it return to the main thread through the overrides below.
     */
    @Override
    void fetchBalance() {
        BackgroundExecutor.Task task_ = new MyBalanceRetryTask(this, "", 0L, "");
        BackgroundExecutor.execute(task_);
    }

    /**
     * Posted with zero delay to the UI thread, so the background fetch can call it.
     */
    @Override
    void hideProgress() {
        Runnable task_ = new MyBalanceSyncRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void showLoyalties() {
        Runnable task_ = new MyBalanceReloadRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void showProgress() {
        Runnable task_ = new MyBalanceRefreshTask(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    /**
     * Like the other UI overrides here, the toast is posted to the main thread.
     */
    @Override
    void showToast(int message) {
        Runnable task_ = new MyBalanceIndexRunnable(this, message);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void restartToLogin() {
        Runnable task_ = new MyBalanceLoadRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    /**
     * Logout work runs on the background executor.
     */
    @Override
    void logout() {
        BackgroundExecutor.Task task_ = new MyBalanceTask(this, "", 0L, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    void dismissLogoutProgress() {
        Runnable task_ = new MyBalanceRefreshRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    @Override
    void showLogoutProgress() {
        Runnable task_ = new MyBalanceRunnable(this);
        UiThreadExecutor.runTask("", task_, 0L);
    }

    public static MyBalanceActivity_.MyBalanceIntentBuilder intentBuilder(Context context) {
        return new MyBalanceActivity_.MyBalanceIntentBuilder(context);
    }

    public static class MyBalanceIntentBuilder
            extends ActivityIntentBuilder<MyBalanceActivity_.MyBalanceIntentBuilder> {

        private Fragment frameworkFragment;

        private androidx.fragment.app.Fragment supportFragment;

        public MyBalanceIntentBuilder(Context context) {
            super(context, MyBalanceActivity_.class);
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
     * Private bridges that call the MyBalanceActivity versions directly, skipping the overrides in
     * this class.
     */
    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowToast(int message) {
        super.showToast(message);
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

    private void superShowLoyalties() {
        super.showLoyalties();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superLogout() {
        super.logout();
    }

    private void superFetchBalance() {
        super.fetchBalance();
    }

}
