/*
 * Subclass that sets up SettingsActivity at runtime: it fills its fields during onCreate, binds
 * the toolbar and navigation view once the layout is set, and moves selected methods onto the main
 * or a background thread. onCreate swaps in this instance's notifier around init_ and
 * super.onCreate so that init_'s listener registration lands here. setContentView then fires
 * onViewChanged, which binds views, sets up the drawer and shows the settings fragment. One
 * broadcast receiver lives from creation to destruction, the other only while the activity is
 * resumed.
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

public final class SettingsActivity_ extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter subscribeFilter = new IntentFilter();
    /**
     * Receiver for SUBSCRIBE_COMPLETE_ACTION, registered in init_ and unregistered only in
     * onDestroy, so it also receives broadcasts while the activity is paused.
     */
    private final BroadcastReceiver subscribeReceiver = new SettingsReceiver(this);
    private final IntentFilter accountFilter = new IntentFilter();
    /**
     * Receiver for GO_TO_ACCOUNT_DETAILS_ACTION, registered in onResume and dropped in onPause, so
     * it only reacts while the screen is in front.
     */
    private final BroadcastReceiver accountReceiver = new SettingsUpdateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was active before, limiting the swap to this activity's
        // setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView, so
        // views are bound and the settings fragment is added right here.
        setContentView(R.layout.activity_settings);
    }

    private void init_(Bundle savedInstanceState) {
        // Collaborators are assigned before super.onCreate runs, so they are ready for any code
        // reached from it.
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        subscribeFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        accountFilter.addAction("GO_TO_ACCOUNT_DETAILS_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeReceiver, subscribeFilter);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accountReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(accountReceiver, accountFilter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type must match the view with this id, or a
        // ClassCastException surfaces where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        // The drawer and the fragment need the bound toolbar and navigation view, so they come
        // after the lookups.
        setupDrawer();
        showSettingsFragment();
    }

    @Override
    void restartToLogin() {
        // Posts the parent method to the main thread, so it can be called from background work
        // such as logout.
        UiThreadExecutor.runTask("", new SettingsLoadRunnable(this), 0L);
    }

    @Override
    void showToast(final int messageId) {
        // The message id is handed to the helper runnable, which runs on the main thread.
        UiThreadExecutor.runTask("", new SettingsIndexRunnable(this, messageId), 0L);
    }

    @Override
    void confirmLogout() {
        UiThreadExecutor.runTask("", new SettingsRefreshRunnable(this), 0L);
    }

    @Override
    void showLogoutProgress() {
        UiThreadExecutor.runTask("", new SettingsSyncRunnable(this), 0L);
    }

    @Override
    void dismissLogoutProgress() {
        UiThreadExecutor.runTask("", new SettingsRefreshTask(this), 0L);
    }

    @Override
    void logout() {
        // Logout runs off the main thread through BackgroundExecutor.
        BackgroundExecutor.execute(new SettingsTask(this, "", 0L, ""));
    }

    /**
     * Static bridges into the private super* wrappers; they let helper classes run the
     * SettingsActivity implementations, whereas calling the overridden methods would only post the
     * work again.
     */
    static void callSuperRestartToLogin(SettingsActivity_ activity) {
        activity.superRestartToLogin();
    }

    static void callSuperShowToast(SettingsActivity_ activity, int messageId) {
        activity.superShowToast(messageId);
    }

    static void callSuperConfirmLogout(SettingsActivity_ activity) {
        activity.superConfirmLogout();
    }

    static void callSuperShowLogoutProgress(SettingsActivity_ activity) {
        activity.superShowLogoutProgress();
    }

    static void callSuperDismissLogoutProgress(SettingsActivity_ activity) {
        activity.superDismissLogoutProgress();
    }

    static void callSuperLogout(SettingsActivity_ activity) {
        activity.superLogout();
    }

    /**
     * Each wrapper invokes the parent implementation directly, skipping the thread hop added by
     * the matching override.
     */
    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowToast(int messageId) {
        super.showToast(messageId);
    }

    private void superConfirmLogout() {
        super.confirmLogout();
    }

    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superLogout() {
        super.logout();
    }

    /**
     * The builder targets SettingsActivity_, the class whose init_ assigns the fields
     * SettingsActivity uses.
     */
    public static SettingsActivityBuilder intentBuilder(Context context) {
        return new SettingsActivityBuilder(context);
    }

    public static class SettingsActivityBuilder
        extends ActivityIntentBuilder<SettingsActivityBuilder>
    {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment fragment;

        public SettingsActivityBuilder(Context context) {
            super(context, SettingsActivity_.class);
        }

        /**
         * Chooses how to start for a result: through the androidx fragment, else the platform
         * fragment, else the activity context; a context that is not an activity can only start
         * the screen, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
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

}
