/*
 * Sets up SplashActivity at runtime and routes its work between threads. init_ assigns stores,
 * system services, helpers and API clients, then checks the stored session, all before
 * super.onCreate runs. Setting the layout binds the progress bar and starts checkStartup. Network
 * and waiting work (account details, facility lookup, Firebase reset, the 15 s last-location
 * fallback) goes to BackgroundExecutor, while dialogs, progress changes and facility routing go to
 * the main thread. The location broadcast receiver is registered only while the activity is
 * resumed.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class SplashActivity_ extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter locationFilter = new IntentFilter();
    private final BroadcastReceiver locationReceiver = new LocationReceiver(this);
    /**
     * Alternates findCurrentLocation between asking for permission and looking up the location;
     * cleared after each permission result.
     */
    private boolean permissionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior global notifier once init_'s listener registration and super.onCreate
        // have run.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires onViewChanged, which binds the progress bar and
        // starts checkStartup.
        setContentView(R.layout.activity_splash);
    }

    private void init_(Bundle savedInstanceState) {
        // Preference stores come first, because validateToken at the end of init_ reads from
        // appPreferences.
        gpsPreferences = new SettingsStore(this);
        appPreferences = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        localeManager = AppLocaleManager.create(this);
        termsChecker = UserPresenterImpl.create(this);
        dialogHelper = DialogPresenter.create(this);
        locationHelper = LocationService.getInstance(this);
        // Only LOCATION_RECEIVED is added, so the receiver ignores other local broadcasts.
        locationFilter.addAction("LOCATION_RECEIVED");
        facilityRepository = new WashFacilityApiClient(this);
        settingsApi = new UserApiClient(this);
        // Runs on the main thread during creation, before any view exists; the Firebase reset it
        // may trigger is moved to the background by this class's override.
        validateToken();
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
    public void onPause() {
        // Unregistered while paused, so locations broadcast while the screen is away are not
        // delivered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SplashActivity handles the result once.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset after the parent has handled the result, so the next findCurrentLocation call
        // starts by asking for permission again.
        permissionRequested = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, locationFilter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The bar is bound before checkStartup, which tints it.
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        checkStartup();
    }

    @Override
    void processFacilities(final List<WashFacility> facilities) {
        // Facility routing opens dialogs and activities, so it is posted to the main thread; the
        // lookup that feeds it runs in the background.
        UiThreadExecutor.runTask("", new SplashProcessFacilitiesRunnable(this, facilities), 0L);
    }

    @Override
    void onLocationReceived(final Location location) {
        // onLocationReceived performs the facility network lookup, so it runs on
        // BackgroundExecutor.
        BackgroundExecutor.execute(new SplashOnLocationReceivedTask(this, "", 0L, "", location));
    }

    @Override
    void checkLanguage() {
        // getAccountDetails is a network call, so it runs in the background.
        BackgroundExecutor.execute(new SplashCheckLanguageTask(this, "", 0L, ""));
    }

    @Override
    void promptEnableGps() {
        UiThreadExecutor.runTask("", new SplashPromptEnableGpsRunnable(this), 0L);
    }

    // Every other call goes through the permission check instead of looking up the location directly.
    @Override
    void findCurrentLocation() {
        // Trace: the first call finds the flag false, sets it and requests permission; the next
        // call finds it true, clears it and looks up the location. A permission result in between
        // also clears it.
        if (!permissionRequested) {
            permissionRequested = true;
            LocationPermissions.requestLocationPermission(this);
        } else {
            permissionRequested = false;
            super.findCurrentLocation();
        }
    }

    @Override
    void hideProgress() {
        UiThreadExecutor.runTask("", new SplashHideProgressRunnable(this), 0L);
    }

    @Override
    void refreshFirebaseToken() {
        // deleteInstanceId blocks, so it runs off the main thread.
        BackgroundExecutor.execute(new SplashRefreshFirebaseTokenTask(this, "", 0L, ""));
    }

    @Override
    void useLastLocation() {
        // Delayed 15000 ms under id PULSATOR_TIMEOUT; a location handled earlier cancels it by
        // that id, e.g. one arriving after 4 s removes the pending task before it runs.
        BackgroundExecutor.execute(new SplashUseLastLocationTask(this, "PULSATOR_TIMEOUT", 15000L, ""));
    }

    @Override
    void promptLocationPermission() {
        UiThreadExecutor.runTask("", new SplashPromptLocationPermissionRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        // Progress changes are posted to the main thread, since views may only be touched there.
        UiThreadExecutor.runTask("", new SplashShowProgressRunnable(this), 0L);
    }

    @Override
    void promptLocationDenied() {
        UiThreadExecutor.runTask("", new SplashPromptLocationDeniedRunnable(this), 0L);
    }

    // Bridges through which the helper runnables and tasks reach the SplashActivity methods.
    static void callSuperPromptEnableGps(SplashActivity_ activity) {
        activity.superPromptEnableGps();
    }

    static void callSuperOnLocationReceived(SplashActivity_ activity, Location location) {
        activity.superOnLocationReceived(location);
    }

    static void callSuperProcessFacilities(SplashActivity_ activity, List<WashFacility> facilities) {
        activity.superProcessFacilities(facilities);
    }

    static void callSuperCheckLanguage(SplashActivity_ activity) {
        activity.superCheckLanguage();
    }

    static void callSuperRefreshFirebaseToken(SplashActivity_ activity) {
        activity.superRefreshFirebaseToken();
    }

    static void callSuperHideProgress(SplashActivity_ activity) {
        activity.superHideProgress();
    }

    static void callSuperPromptLocationPermission(SplashActivity_ activity) {
        activity.superPromptLocationPermission();
    }

    static void callSuperShowProgress(SplashActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperPromptLocationDenied(SplashActivity_ activity) {
        activity.superPromptLocationDenied();
    }

    static void callSuperUseLastLocation(SplashActivity_ activity) {
        activity.superUseLastLocation();
    }

    /**
     * The activity to launch from is taken from the fragment, which must be attached so
     * getActivity is not null.
     */
    public static SplashActivityBuilder intentBuilder(androidx.fragment.app.Fragment fragment) {
        return new SplashActivityBuilder(fragment);
    }

    public static class SplashActivityBuilder
        extends ActivityIntentBuilder<SplashActivityBuilder>
    {

        private android.app.Fragment appFragment;
        private androidx.fragment.app.Fragment fragment;

        public SplashActivityBuilder(androidx.fragment.app.Fragment fragment) {
            // The intent targets SplashActivity_, so init_ sets up the fields the parent needs.
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // With a fragment set, the result is delivered to that fragment rather than to its
                // activity.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so it only
                        // starts the screen.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Private wrappers calling the SplashActivity implementations, bypassing these overrides so
     * the bridged call does not post itself again.
     */
    private void superPromptEnableGps() {
        super.promptEnableGps();
    }

    private void superOnLocationReceived(Location location) {
        super.onLocationReceived(location);
    }

    private void superProcessFacilities(List<WashFacility> facilities) {
        super.processFacilities(facilities);
    }

    private void superCheckLanguage() {
        super.checkLanguage();
    }

    private void superRefreshFirebaseToken() {
        super.refreshFirebaseToken();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superPromptLocationPermission() {
        super.promptLocationPermission();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superPromptLocationDenied() {
        super.promptLocationDenied();
    }

    private void superUseLastLocation() {
        super.useLastLocation();
    }

}
