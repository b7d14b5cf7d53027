/*
 * Drives the location search screen: with location permission and GPS on, it schedules a timeout
 * fallback and asks the location tracker for a fix while a pulsing animation runs. The first
 * location handled fetches nearby wash facilities of size POINT once, cancels the pending
 * "PULSATOR_TIMEOUT" task and routes by count: none returns to the main screen, one asks for
 * confirmation, several show a single-choice list whose chosen index comes back through
 * onProgress. Dialogs for disabled GPS, denied permission and an unlocated device offer settings,
 * retry or closing the app.
 */
package com.qualenia.karcher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.callbacks.StatusCallback;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.util.DialogHelper;

import org.androidannotations.api.BackgroundExecutor;

import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class PulsatorActivity extends BaseActivity implements StatusCallback {

    static final String TAG = PulsatorActivity.class.getSimpleName();

    DialogHelper dialogHelper;

    SettingsStore tracker;
    WashFacilityApi facilitiesRepository;
    LocationTracker discoveryService;
    ErrorHandler errorHandler;

    LocationManager locationManager;

    PulsatorLayout pulsatorLayout;

    ImageView centerIcon;

    TextView messageView;

    /**
     * Set after the first completed fetch; from then on fetchFacilities returns null and
     * startTimeout does nothing for this activity instance.
     */
    private boolean facilitiesFetched = false;

    /**
     * The list last passed to showFacilities; onProgress indexes into it, so dialog positions must
     * match its order.
     */
    private List<WashFacility> facilities;

    private boolean settingsOpened;

    private void showFacilityConfirmation(WashFacility facility) {
        Log.d(TAG, "autoSelectFacility: dialog popping !");
        // Skips the dialog once the activity is finishing, when its window is going away.
        if (isFinishing())
            return;
        dialogHelper.showTitledConfirmDialog(getString(R.string.one_facility_found_confirmation, facility.getName()), getString(R.string.your_location_dialog_title), R.string.correct, new WashConfirmListener(this, this, facility), R.string.back_to_home, new PulsatorFacilityConfirmListener(this, this));
    }

    private void startLocationSearch() {
        // The timeout is scheduled before the fix is requested, so a fallback is pending even if
        // no location ever arrives.
        startTimeout();
        discoveryService.fetchLocation();
    }

    /**
     * Synchronized so overlapping location callbacks check and set the flag one at a time: the
     * first runs the request, later ones get null. If getWashFacilities throws, the flag stays
     * false and a later location may retry.
     */
    synchronized List<WashFacility> fetchFacilities(Location location) {
        if (facilitiesFetched) {
            return null;
        }
        List<WashFacility> facilities = facilitiesRepository.getWashFacilities(location.getLatitude(), location.getLongitude(), WashSize.POINT);
        facilitiesFetched = true;
        return facilities;
    }

    @Override
    public void onProgress(int which) {
        // which is a position in the list shown by showMultipleFacilities; it must lie within
        // facilities, else get throws.
        WashFacility facility = this.facilities.get(which);
        WashActivity_.createBuilder(this).washFacility(facility).start();
        finish();
    }

    void showFacilities(List<WashFacility> facilities) {
        pulsatorLayout.stop();
        this.facilities = facilities;
        // Example: a null or empty list returns to the main screen, one facility asks to confirm
        // it, three show a three-item choice list.
        if(facilities == null || facilities.isEmpty()) {
            MainActivity_.intentBuilder(this).start();
            finish();
        } else if (facilities.size() == 1) {
            showFacilityConfirmation(facilities.get(0));
        } else {
            showMultipleFacilities(facilities);
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "negativeItemClick: cacnel");
        MainActivity_.intentBuilder(this).start();
        finish();
    }

    void handleLocationReceived(Location location) {
        Log.d(TAG, "onLocationReceived: ");
        List<WashFacility> facilities = fetchFacilities(location);
        // A null result, as when an earlier location already ran the fetch, stops this call
        // without touching the timeout or dialogs.
        if (facilities == null) {
            return;
        }
        // Cancels the pending timeout task by its id, interrupting it if it has started, so the
        // unable-to-locate dialog does not follow real results.
        BackgroundExecutor.cancelAll("PULSATOR_TIMEOUT", true);
        Log.d(TAG, "onLocationReceived: about to call processReceivedData ..");
        showFacilities(facilities);
    }

    void showMultipleFacilities(List<WashFacility> facilities) {
        // Names are built in list order so a chosen dialog position maps straight back to the same
        // index in onProgress.
        String[] facilityNames = new String[facilities.size()];
        for (int i = 0; i < facilities.size(); i++) {
            facilityNames[i] = facilities.get(i).getName();
        }
        if(isFinishing())
            return;
        this.dialogHelper.showSingleChoiceDialog(this, facilityNames, -1, false, getString(R.string.none_of_above), getString(R.string.mulitple_facilities_found_confirmation));
    }

    void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "findCurrentLocation: requesting location permission ..");
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    void promptEnableGps() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return;
        if(isFinishing())
            return;
        dialogHelper.showConfirmDialog(R.string.location_is_off, R.string.info, R.string.open_settings, new OpenSettingsListener(this), R.string.close_app, new PulsatorExitListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogHelper != null)
            dialogHelper.dismissCurrentDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop whenever the screen leaves the foreground; onResume starts the
        // search again through findCurrentLocation.
        discoveryService.stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationSearch();
            } else {
                Log.d(TAG, "onRequestPermissionsResult: location permission denied");
                if(isFinishing())
                    return;
                dialogHelper.showConfirmDialog(R.string.cannot_work_without_location, R.string.location_permission_title, R.string.close_app, new PulsatorExitListener2(this), R.string.ok, new PulsatorPermissionRetryListener(this, this));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: resuming pulsator ...");
        // Runs on every resume, including the return from the location settings screen, so turning
        // GPS on there restarts the search.
        findCurrentLocation();
    }

    void findCurrentLocation() {
        // Without permission it stops quietly; a grant from the request in
        // requestLocationPermission leads to startLocationSearch instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "findCurrentLocation: location permission is not granted ..");
            return;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "findCurrentLocation: GPS or Network location is available");
            startLocationSearch();
        } else {
            promptEnableGps();
        }
    }

    void startTimeout() {
        // Acts only if no fetch has completed. When useLastKnownLocation returns false, updates
        // and animation stop and the user may try again or close the app.
        if (!facilitiesFetched) {
            Log.d(TAG, "limitPulsatorTime: using what we got ....");
            if (!discoveryService.useLastKnownLocation()) {
                discoveryService.stopLocationUpdates();
                stopPulsator();
                if (isFinishing())
                    return;
                dialogHelper.showConfirmDialog(R.string.unable_to_locate, R.string.note, R.string.try_again, new PulsatorNoFacilityListener(this, this), R.string.close_app, new ExitAppListener(this));
            }
        }
    }

    void openLocationSettings() {
        this.settingsOpened = true;
        Toast.makeText(this, R.string.please_enable_location, Toast.LENGTH_LONG).show();
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    void attachErrorHandler() {
        // Routes the repository's REST errors to errorHandler; both fields must be assigned first.
        facilitiesRepository.setRestErrorHandler(errorHandler);
    }

    void showDiscoveryInstructions() {
        pulsatorLayout.start();
        messageView.setText(R.string.service_discovery_instructions);
        centerIcon.setClickable(false);
    }

    void stopPulsator() {
        pulsatorLayout.stop();
    }
}
