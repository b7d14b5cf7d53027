/*
 * Wraps the location tracker as one instance per process, held against the application context,
 * and moves its work onto the right threads. Update requests and stops are posted to the UI
 * thread, while fetchLocation runs as a background task because it blocks until the API client
 * connects. getInstance builds the instance on the first call, fills in the stores, the
 * LocationManager and the context, and then starts the client connection.
 */
package com.qualenia.karcher.service;

import android.content.Context;
import android.location.LocationManager;

import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationService extends LocationTracker {

    private Context appContext;
    private static LocationService instance;

    private LocationService(Context appContext) {
        this.appContext = appContext;
    }

    public static LocationService getInstance(Context context) {
        if (instance == null) {
            // Takes out the current view-change notifier while the instance is built, and puts the
            // saved one back once initialization is done.
            OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold on to an activity.
            instance = new LocationService(context.getApplicationContext());
            instance.initTracker();
            OnViewChangedNotifier.replaceNotifier(viewNotifier);
        }

        return instance;
    }

    // Runs on the UI thread.
    @Override

    void requestLocationUpdates() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LocationService.super.requestLocationUpdates();
            }

        }, 0L);
    }

    // Runs on the UI thread.
    @Override

    public void stopLocationUpdates() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LocationService.super.stopLocationUpdates();
            }

        }, 0L);
    }

    // Runs as a background task, since it waits for the API client connection.
    @Override

    public void fetchLocation() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LocationService.super.fetchLocation();
                } catch (Throwable exception) {
                    // Errors in the background task go to the default uncaught handler, so they
                    // are reported as they would be on any other thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    private void initTracker() {
        settings = new SettingsStore(appContext);
        preferences = new UserStore(appContext);
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        context = appContext;
        // Must come after context is assigned, because connect builds the API client from it.
        connect();
    }

}
