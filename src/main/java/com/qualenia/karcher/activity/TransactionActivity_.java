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

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater_;
import com.qualenia.karcher.api.net.MainThreadErrorHandler_;
import com.qualenia.karcher.api.net.SharedTestAccountSettings_;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter_;

/**
 * Subclass that injects TransactionActivity's collaborators, runs loading and logout on background
 * threads, and posts every view update as a task.
 */
public final class TransactionActivity_ extends TransactionActivity
    implements g.a.a.c.a_2, g.a.a.c.b_2
{

    private final g.a.a.c.c_2 onViewChangedNotifier_ = new g.a.a.c.c_2();
    private final IntentFilter intentFilter_ = new IntentFilter();
    private final BroadcastReceiver broadcastReceiver_ = new TransactionReceiver(this);

    public static com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_ intent(Context context) {
        return new com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_(context);
    }

    /**
     * registerListener needs both listener and transactionService, so it stays after them; all of
     * this runs before super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        session = new UserStore(this);
        g.a.a.c.c_2.a((g.a.a.c.b_2) this);
        dialogs = DialogPresenter_.getInstance_(this);
        authService = BackgroundTokenUpdater_.getInstance_(this);
        webDataCleaner = SharedTestAccountSettings_.getInstance_(this);
        // The action must be in the filter before the receiver is registered below.
        intentFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        listener = MainThreadErrorHandler_.getInstance_(this);
        transactionService = new UserApiClient(this);
        registerListener();
        // Registered for the whole lifetime, from init until onDestroy, not only while resumed.
        a.l.a.b_2.a(this).a(broadcastReceiver_, intentFilter_);
    }

    // Let the posted tasks reach the superclass implementations.
    static void accessShowBusyIndicator(TransactionActivity_ activity) {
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
        // The returned value is passed back after super.onCreate, so the swap lasts only for init
        // and the base onCreate.
        g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        g.a.a.c.c_2.a(previousNotifier);
        // Calls onViewChanged, which sets up the drawer and list and starts the first page load.
        setContentView(R.layout.activity_transaction);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    /**
     * Every view field must be bound before setupDrawer and setupList use them.
     */
    @Override
    public void onViewChanged(g.a.a.c.a_2 hasViews) {
        this.navigationView = hasViews.internalFindViewById(R.id.navigationView);
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.refreshLayout = hasViews.internalFindViewById(R.id.swipe);
        this.contentLayout = hasViews.internalFindViewById(R.id.content);
        this.transactionList = hasViews.internalFindViewById(R.id.expandableList);
        this.moreButton = hasViews.internalFindViewById(R.id.more);
        this.emptyView = hasViews.internalFindViewById(R.id.emptyView);
        this.loadingBar = hasViews.internalFindViewById(R.id.waitingBar);
        if (moreButton!= null) {
            // The load-more listener is attached only when the layout has a "more" button.
            moreButton.setOnClickListener(new TransactionClickListener(this));
        }
        setupDrawer();
        setupList();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init_.
        a.l.a.b_2.a(this).a(broadcastReceiver_);
        super.onDestroy();
    }

    // Posted to the UI thread.
    @Override
    void refreshDrawerHeader() {
        g.a.a.d_2.a("", new TransactionDrawerHeaderRunnable(this), 0L);
    }

    @Override
    void showBusyIndicator() {
        g.a.a.d_2.a("", new TransactionShowBusyRunnable(this), 0L);
    }

    // Runs on a background thread.
    @Override
    void loadHeader() {
        // The base loadHeader runs inside TransactionLoadTask; its view updates return through the
        // posted overrides below, in the order they were called.
        g.a.a.b_2.a(new TransactionLoadTask(this, "", 0L, ""));
    }

    @Override
    void stopRefreshing() {
        g.a.a.d_2.a("", new TransactionStopRefreshRunnable(this), 0L);
    }

    @Override
    void updateAdapter() {
        g.a.a.d_2.a("", new TransactionAdapterUpdateRunnable(this), 0L);
    }

    @Override
    void setRefreshEnabled(boolean refreshEnabled) {
        g.a.a.d_2.a("", new TransactionRefreshEnabledRunnable(this, refreshEnabled), 0L);
    }

    @Override
    void showInfoMessage(int i) {
        g.a.a.d_2.a("", new TransactionMessageRunnable(this, i), 0L);
    }

    @Override
    void navigateTo(int view) {
        g.a.a.d_2.a("", new TransactionEmptyViewRunnable(this, view), 0L);
    }

    @Override
    void setMoreButtonVisibility(int moreButtonVisibility) {
        g.a.a.d_2.a("", new TransactionMoreButtonRunnable(this, moreButtonVisibility), 0L);
    }

    @Override
    void setLoadingVisibility(int loadingVisibility) {
        g.a.a.d_2.a("", new TransactionLoadingBarRunnable(this, loadingVisibility), 0L);
    }

    @Override
    void hideBusyIndicator() {
        g.a.a.d_2.a("", new TransactionHideBusyRunnable(this), 0L);
    }

    @Override
    void openLoginScreen() {
        g.a.a.d_2.a("", new TransactionLoginRunnable(this), 0L);
    }

    // Runs on a background thread.
    @Override
    void performLogout() {
        // The base performLogout runs inside TransactionLogoutTask.
        g.a.a.b_2.a(new TransactionLogoutTask(this, "", 0L, ""));
    }

    public static class TransactionIntentBuilder_
        extends g.a.a.a.a_2<com.qualenia.karcher.activity.TransactionActivity_.TransactionIntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public TransactionIntentBuilder_(Context context) {
            super(context, TransactionActivity_.class);
        }

        /**
         * Launches through the first one available: support fragment, platform fragment, Activity
         * context with a request code, else plain startActivity, where requestCode is dropped.
         */
        @Override
        public g.a.a.a.f_2 b(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(b, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                    } else {
                        a.startActivity(b, c);
                    }
                }
            }
            return new g.a.a.a.f_2(a);
        }

    }

    /**
     * Posted tasks must call these, not the overridden names: an override would only post another
     * task and never reach the base code.
     */
    private void superShowBusyIndicator() {
        super.showBusyIndicator();
    }

    private void superShowInfoMessage(int i) {
        super.showInfoMessage(i);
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
        super.openLoginScreen();
    }

    private void superNavigateTo(int i) {
        super.navigateTo(i);
    }

    private void superPerformLogout() {
        super.performLogout();
    }

    private void superSetMoreButtonVisibility(int i) {
        super.setMoreButtonVisibility(i);
    }

    private void superLoadHeader() {
        super.loadHeader();
    }

    private void superRefreshDrawerHeader() {
        super.refreshDrawerHeader();
    }

    private void superHideBusyIndicator() {
        super.hideBusyIndicator();
    }

    private void superStopRefreshing() {
        super.stopRefreshing();
    }

}
