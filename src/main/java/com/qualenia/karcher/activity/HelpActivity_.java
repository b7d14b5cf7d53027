/*
 * Extends HelpActivity with generated wiring. onCreate builds the dependencies in init_ and
 * registers a local broadcast receiver for SUBSCRIBE_COMPLETE_ACTION. setContentView then makes
 * the notifier call onViewChanged, which binds navigationView and toolbar, sets up the drawer and
 * loads the help header. The logout and toast methods are overridden to pass the base
 * implementation to the UI thread or the background executor, and the runnables reach the private
 * super calls through package-level static bridges. The receiver lives from creation until
 * onDestroy, and IntentBuilder_ builds the launch intent and chooses how to start it.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpActivity_
        extends HelpActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in init_; each setContentView overload notifies it, so
     * onViewChanged binds views only after a layout has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The filter and receiver are kept as fields so that onDestroy unregisters the same receiver
     * instance that init_ registered.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();
    private final BroadcastReceiver receiver_ = new HelpCloseReceiver(this);

    /**
     * init_ runs before super.onCreate, so session, dialogs, authService and serverSettings are
     * already assigned when the base class's onCreate runs. Swapping in this activity's notifier
     * makes the listener registration in init_ go to onViewChangedNotifier_, and the previous
     * notifier is then put back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but the setContentView override
        // notifies onViewChangedNotifier_ directly, and that triggers onViewChanged.
        setContentView(R.layout.activity_help);
    }

    private void init_(Bundle savedInstanceState) {
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = com.qualenia.karcher.util.DialogPresenter.create(this);
        authService = com.qualenia.karcher.api.net.BackgroundTokenUpdater.create(this);
        serverSettings = com.qualenia.karcher.api.net.SharedTestAccountSettings.getInstance(this);
        // The action is added before registration, so the receiver only gets
        // SUBSCRIBE_COMPLETE_ACTION broadcasts sent through LocalBroadcastManager within this app
        // process.
        intentFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver_, intentFilter_);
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

    /**
     * Gives the notifier and onViewChanged view lookup through HasViews; findViewById returns null
     * when the id is not in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so the local receiver gets no more
        // broadcasts once teardown begins.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_);
        super.onDestroy();
    }

    /**
     * Fields are assigned before setupDrawer and loadHeader so both calls see the bound views;
     * this runs again on each setContentView call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationView = (NavigationView) hasViews.internalFindViewById(R.id.navigationView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        setupDrawer();
        loadHeader();
    }

    @Override
    void restartToLogin() {
        // These overrides queue the base implementation on the UI thread with no delay. Each
        // runnable calls back through the matching static bridge.
        UiThreadExecutor.runTask("", new HelpLoadRunnable(this), 0L);
    }

    @Override
    void confirmLogout() {
        UiThreadExecutor.runTask("", new HelpRefreshRunnable(this), 0L);
    }

    /**
     * The message id is stored in the runnable so the deferred call shows the same message that
     * was requested.
     */
    @Override
    void showToast(int messageId) {
        UiThreadExecutor.runTask("", new HelpTabRunnable(this, messageId), 0L);
    }

    @Override
    void showLogoutProgress() {
        UiThreadExecutor.runTask("", new HelpSyncRunnable(this), 0L);
    }

    @Override
    void dismissLogoutProgress() {
        UiThreadExecutor.runTask("", new HelpRefreshRunnable2(this), 0L);
    }

    @Override
    void logout() {
        // Runs the base logout on the background executor with zero delay.
        BackgroundExecutor.execute(new HelpLoadTask(this, "", 0L, ""));
    }

    /**
     * Starting point for opening this screen, e.g. HelpActivity_.intentBuilder(context).start().
     */
    public static HelpActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new HelpActivity_.IntentBuilder_(context);
    }

    /**
     * Static bridges that let the runnables in this package reach the private super methods.
     */
    static void callSuperConfirmLogout(HelpActivity_ activity_) {
        activity_.superConfirmLogout();
    }

    static void callSuperShowToast(HelpActivity_ activity_, int messageId) {
        activity_.superShowToast(messageId);
    }

    static void callSuperDismissLogoutProgress(HelpActivity_ activity_) {
        activity_.superDismissLogoutProgress();
    }

    static void callSuperRestartToLogin(HelpActivity_ activity_) {
        activity_.superRestartToLogin();
    }

    static void callSuperShowLogoutProgress(HelpActivity_ activity_) {
        activity_.superShowLogoutProgress();
    }

    static void callSuperLogout(HelpActivity_ activity_) {
        activity_.superLogout();
    }

    /**
     * Intent builder aimed at HelpActivity_; the only constructor takes a Context, so the start
     * path depends on what kind of context was passed.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<HelpActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, HelpActivity_.class);
        }

        /**
         * Picks the starter in this order: androidx fragment, framework fragment, then an Activity
         * context through ActivityCompat so the result comes back to that activity. Any other
         * context starts the activity without a result, and requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
     * Direct super calls used by the static bridges; calling the overrides above instead would
     * queue the same work again and never reach HelpActivity's version.
     */
    private void superConfirmLogout() {
        super.confirmLogout();
    }

    private void superShowToast(int messageId) {
        super.showToast(messageId);
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superLogout() {
        super.logout();
    }

}
