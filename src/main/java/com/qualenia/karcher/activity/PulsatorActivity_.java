/*
 * Builds PulsatorActivity's collaborators, binds its views and moves selected steps onto the right
 * thread. handleLocationReceived and startTimeout become BackgroundExecutor tasks, while
 * showFacilities, promptEnableGps and stopPulsator are posted to the UI thread; each posted object
 * calls a static callSuper bridge, which reaches a private super method and so the base logic. A
 * local broadcast receiver for "LOCATION_RECEIVED" is registered only between onResume and
 * onPause. setContentView triggers onViewChanged, which binds views, starts the discovery
 * animation and asks for location permission.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.util.DialogPresenter;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PulsatorActivity_
  extends PulsatorActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final IntentFilter intentFilter = new IntentFilter();
  private final BroadcastReceiver locationReceiver = new LocationReceiver2(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in for init_ and super.onCreate and the previous one restored, so
    // listeners registered during setup attach to this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so every dependency field is set before base code can use
    // it.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which needs the fields init_ assigned.
    setContentView(R.layout.activity_pulsator);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    tracker = new SettingsStore(this);
    locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
    dialogHelper = DialogPresenter.create(this);
    discoveryService = LocationService.getInstance(this);
    errorHandler = MainThreadErrorHandler.create(this);
    intentFilter.addAction("LOCATION_RECEIVED");
    facilitiesRepository = new WashFacilityApiClient(this);
    // Must come last, because it uses facilitiesRepository and errorHandler assigned above.
    attachErrorHandler();
  }

  // Bridges that let the posted runnables and tasks reach the superclass implementations.
  static void callSuperStopPulsator(PulsatorActivity_ activity) {
    activity.superStopPulsator();
  }

  static void callSuperHandleLocationReceived(PulsatorActivity_ activity, Location location) {
    activity.superHandleLocationReceived(location);
  }

  static void callSuperShowFacilities(PulsatorActivity_ activity, List<WashFacility> facilities) {
    activity.superShowFacilities(facilities);
  }

  static void callSuperPromptEnableGps(PulsatorActivity_ activity) {
    activity.superPromptEnableGps();
  }

  static void callSuperStartTimeout(PulsatorActivity_ activity) {
    activity.superStartTimeout();
  }

  @Override
  void showFacilities(List<WashFacility> facilities) {
    // Hops to the UI thread with no delay, since the base method stops the animation, starts
    // activities and shows dialogs.
    UiThreadExecutor.runTask("", new PulsatorListRunnable(this, facilities), 0L);
  }

  @Override
  void handleLocationReceived(Location location) {
    // The base method calls the facility repository through fetchFacilities, so it runs on a
    // background thread; the synchronized flag there keeps overlapping tasks from fetching twice.
    BackgroundExecutor.execute(new PulsatorLocationTask(this, "", 0L, "", location));
  }

  @Override
  public void onPause() {
    // Unregistered before super.onPause, so no location broadcast reaches the activity while it is
    // paused.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered after super.onResume, which has already started the search via
    // findCurrentLocation.
    LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, intentFilter);
  }

  @Override
  void promptEnableGps() {
    UiThreadExecutor.runTask("", new PulsatorFragmentRunnable(this), 0L);
  }

  @Override
  void startTimeout() {
    // Delays the base timeout by 15000 ms under id "PULSATOR_TIMEOUT", the id
    // handleLocationReceived cancels: a location handled at 4 s cancels it so the fallback never
    // runs, while no result by 15 s lets it run. Renaming one id breaks the pairing.
    BackgroundExecutor.execute(new PulsatorTask(this, "PULSATOR_TIMEOUT", 15000L, ""));
  }

  @Override
  void stopPulsator() {
    UiThreadExecutor.runTask("", new PulsatorRunnable(this), 0L);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every layout change reruns onViewChanged, rebinding views and repeating the permission
    // request.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view,params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a caller expecting the wrong view type fails with ClassCastException at the
    // assignment.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pulsatorLayout = hasViews.internalFindViewById(R.id.pulsator);
    centerIcon = hasViews.internalFindViewById(R.id.centerIcon);
    messageView = hasViews.internalFindViewById(R.id.messageView);
    if (centerIcon != null) {
      centerIcon.setOnClickListener(new PulsatorClickListener(this));
    }
    showDiscoveryInstructions();
    // Asks for permission once the views exist; a grant continues through
    // onRequestPermissionsResult.
    requestLocationPermission();
  }

  public static PulsatorActivity_.IntentBuilder intentBuilder(Context context) {
    return new PulsatorActivity_.IntentBuilder(context);
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<PulsatorActivity_.IntentBuilder>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, PulsatorActivity_.class);
    }

    /**
     * Prefers the support fragment, then the platform fragment, then an Activity context; any
     * other context can only start the activity, so no result comes back.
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
            ActivityCompat
              .startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

  private void superStopPulsator() {
    super.stopPulsator();
  }

  private void superHandleLocationReceived(Location location) {
    super.handleLocationReceived(location);
  }

  private void superShowFacilities(List<WashFacility> facilities) {
    super.showFacilities(facilities);
  }

  private void superPromptEnableGps() {
    super.promptEnableGps();
  }

  private void superStartTimeout() {
    super.startTimeout();
  }

}
