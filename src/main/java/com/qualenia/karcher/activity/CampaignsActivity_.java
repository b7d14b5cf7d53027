/*
 * Hosts the campaigns screen on top of CampaignsActivity and wires its fields, views and broadcast
 * listening before the parent code runs. onCreate calls initialize first, which creates the helper
 * objects and registers both this view listener and the local receiver for
 * "SUBSCRIBE_COMPLETE_ACTION". Loading the layout then fires onViewChanged, which binds the
 * navigation view and toolbar and only then calls setupDrawer and showCampaigns. The overridden UI
 * methods post runnables to the UI thread, and logout hands a task to the background executor. The
 * static runSuper helpers reach the parent implementations through private super-calling methods.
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

public final class CampaignsActivity_ extends CampaignsActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the view listeners registered during initialize, so that setContentView can notify
   * exactly this activity once the layout exists.
   */
  private final OnViewChangedNotifier viewScope = new OnViewChangedNotifier();
  private final IntentFilter receiverFilter= new IntentFilter();

  /**
   * Registered in initialize and unregistered in onDestroy, so it receives broadcasts only between
   * creation and destruction.
   */
  private final BroadcastReceiver receiver = new CampaignsReceiver(this);

  @SuppressWarnings({"UnusedAssignment"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes viewScope the current notifier while initialize runs, so the registration inside
    // initialize goes into viewScope; the previous notifier is restored right after the parent
    // onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewScope);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Loading the layout here, after the notifier is restored, triggers onViewChanged; setupDrawer
    // and showCampaigns therefore run only after toolbar and navigationView are found.
    setContentView(R.layout.activity_campaigns);
  }

  private void initialize(Bundle savedInstanceState) {
    session = new UserStore(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    dialogs = DialogPresenter.create(this);
    authService = BackgroundTokenUpdater.create(this);
    serverSettings = SharedTestAccountSettings.getInstance(this);
    receiverFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
    // Registered before the parent onCreate runs, so a broadcast arriving during setup is not
    // missed.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, receiverFilter);
  }

  // Entry points for the runnables and tasks, which run the parent implementations.
  static void runSuperConfirmLogout(CampaignsActivity_ activity) {
    activity.superConfirmLogout();
  }

  static void runSuperShowToast(CampaignsActivity_ activity, int confirmMessage) {
    activity.superShowToast(confirmMessage);
  }

  static void runSuperRestartToLogin(CampaignsActivity_ activity) {
    activity.superRestartToLogin();
  }

  static void runSuperShowLogoutProgress(CampaignsActivity_ activity) {
    activity.superShowLogoutProgress();
  }

  static void runSuperDismissLogoutProgress(CampaignsActivity_ activity) {
    activity.superDismissLogoutProgress();
  }

  static void runSuperLogout(CampaignsActivity_ activity) {
    activity.superLogout();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three setContentView variants notify viewScope, so view binding runs whichever overload
    // loads the content.
    viewScope.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewScope.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewScope.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onDestroy() {
    // Unregistering before the parent teardown pairs with the registration in initialize.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    super.onDestroy();
  }

  @Override
  void confirmLogout() {
    // Posts with a zero delay instead of calling the parent directly, so the parent work runs on
    // the UI thread even when this is called from a background thread.
    UiThreadExecutor.runTask("", new CampaignsLoadRunnable(this), 0L);
  }

  @Override
  void showToast(int confirmMessage) {
    UiThreadExecutor.runTask("", new CampaignsSelectRunnable(this, confirmMessage), 0L);
  }

  @Override
  void restartToLogin() {
    UiThreadExecutor.runTask("", new CampaignsRunnable(this), 0L);
  }

  @Override
  void logout() {
    // Runs the logout on a background executor rather than on the UI thread.
    BackgroundExecutor.execute(new CampaignsActivityTask(this, "", 0L, ""));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected view type must match the view with this id, or a
    // ClassCastException appears where the result is used.
    return (T) findViewById(id);
  }

  @Override
  void showLogoutProgress() {
    UiThreadExecutor.runTask("", new CampaignsRefreshRunnable(this), 0L);
  }

  @Override
  void dismissLogoutProgress() {
    UiThreadExecutor.runTask("", new CampaignsUpdateRunnable(this), 0L);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both lookups must succeed before setupDrawer and showCampaigns use these fields.
    navigationView = hasViews.internalFindViewById(R.id.navigationView);
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    setupDrawer();
    showCampaigns();
  }

  public static CampaignsActivityBuilder builder(Context context) {
    return new CampaignsActivityBuilder(context);
  }

  public static class CampaignsActivityBuilder extends ActivityIntentBuilder<CampaignsActivityBuilder> {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public CampaignsActivityBuilder(Context context) {
      super(context, CampaignsActivity_.class);
    }

    /**
     * Chooses how to start the activity: the support fragment first, then the framework fragment,
     * then the context as an Activity; a non-Activity context uses startActivity, so requestCode
     * is dropped and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }
  }

  /**
   * Private wrappers call the parent versions directly, bypassing the overrides above that would
   * only post another runnable.
   */
  private void superConfirmLogout() {
    super.confirmLogout();
  }

  private void superShowToast(int confirmMessage) {
    super.showToast(confirmMessage);
  }

  private void superRestartToLogin() {
    super.restartToLogin();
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
}
