/*
 * Decides where the app goes at launch. checkStartup applies the stored language and routes to
 * terms acceptance, to login, or to checkLanguage, which loads account details, stores the
 * language and news preferences and asks for location permission. With GPS on and quick start
 * enabled it looks for the user's position and the wash facilities nearby: none opens the main
 * screen, one is offered for confirmation, several are listed for choice, and a chosen facility
 * opens the wash screen. Visits to the system settings set a flag that reruns checkStartup on
 * return.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.api.net.UserPresenter;
import com.qualenia.karcher.callbacks.StatusCallback;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.rest.dto.UserType;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.LocaleManager;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity implements StatusCallback {

    private static final String TAG = "SplashActivity";

    /**
     * Set once the first location has been turned into a facility lookup; later locations and the
     * last-location fallback are then ignored.
     */
    private boolean locationReceived = false;
    private boolean returningFromSettings = false;

    /**
     * Facilities from the latest lookup; onProgress maps the chosen list position back into this
     * list.
     */
    private List<WashFacility> facilities;

    LocaleManager localeManager;
    protected UserPresenter termsChecker;
    LocationTracker locationHelper;
    DialogHelper dialogHelper;
    WashFacilityApi facilityRepository;

    SettingsStore gpsPreferences;
    UserStore appPreferences;

    ProgressBar progressBar;
    LocationManager locationManager;
    ConnectivityManager connectivityManager;

    PaymentApi settingsApi;

    void checkStartup() {
        // Falls back to the device's language code when no locale has been stored.
        localeManager.setLanguage(appPreferences.getLocale().getOr(Locale.getDefault().getLanguage()));
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.karcher_primary), PorterDuff.Mode.SRC_IN);
        // The terms check comes before the token check, so a user who still has to accept terms
        // goes there even with a stored token.
        if (termsChecker.hasRole(UserRole.ACCEPT_TERMS_AND_CONDITIONS)) {
            Log.e(TAG, "afterViews: ACCEPT_TERMS_AND_CONDITIONS");
            LoginRegisterActivity_.intentBuilder(this).acceptTerms(true).start();
            finish();
        } else if (!appPreferences.getToken().exists()) {
            Log.d(TAG, "checkToken: token doesnt exist going to login...");
            LoginRegisterActivity_.intentBuilder(this).start();
            finish();
        } else {
            checkLanguage();
        }
    }

    /**
     * Treats a stored role that cannot be read as a broken session: preferences are wiped and the
     * Firebase instance id is reset.
     */
    void validateToken() {
        try {
            String role = appPreferences.getRole().get();
        } catch (Exception e) {
            appPreferences.clear();
            refreshFirebaseToken();
        }
    }

    void refreshFirebaseToken(){
        try {
            // deleteInstanceId is a blocking call and throws IOException when it fails; the
            // failure is only printed.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void checkLanguage() {
        try {
            AccountDetails details = settingsApi.getAccountDetails();
            String language = details.getLanguage();
            // Null or blank values from the server leave the stored preference as it was.
            if (language != null && !language.isEmpty()) {
                appPreferences.getLocale().put(language);
                localeManager.setLanguage(language);
            }
            String newsLanguage = details.getNewsLanguage();
            if (newsLanguage != null && !newsLanguage.isEmpty()) {
                appPreferences.getNewsLanguage().put(newsLanguage);
            }
            // A missing news source is treated like a blank value and keeps the stored one.
            String newsSource = details.getNewsSource() != null ? details.getNewsSource().getValue() : null;
            if (newsSource != null && !newsSource.isEmpty()) {
                appPreferences.getNewsSource().put(newsSource);
            }
            UserType type = details.getUserType();
            if (type != null) {
                appPreferences.getUserTypeRes().put(type.getStringRes());
            }
            // Reached only after the account details were stored; any exception before it skips
            // the permission request and shows a dialog instead.
            LocationPermissions.requestLocationPermission(this);
        } catch (ResourceAccessException e) {
            Log.e(TAG, "checkLanguage: ", e);
            dialogHelper.showNonCancelableDialog(R.string.connection_error, R.string.ok, new SplashFinishListener(this));
        } catch (HttpClientErrorException e) {
            dialogHelper.showNonCancelableDialog(R.string.unknown_error, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    appPreferences.clear();
                    LoginRegisterActivity_.intentBuilder(SplashActivity.this).start();
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "checkLanguage: ", e);
            dialogHelper.showNonCancelableDialog(R.string.unknown_error, R.string.ok, new SplashAffinityClickListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int _req, @NonNull String _perms[], @NonNull int _res[]) {
        super.onRequestPermissionsResult(_req, _perms, _res);
        LocationPermissions.onPermissionResult(this, _req, _res);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before rerunning checkStartup, so a later resume without a settings
        // visit does not repeat it.
        if (returningFromSettings) {
            returningFromSettings = false;
            checkStartup();
        }
    }

    void promptEnableGps() {
        // Check if location is turned off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // No dialog for a finishing activity; with GPS on this method does nothing.
            if (isFinishing()) {
                return;
            }
            dialogHelper.showConfirmDialog(R.string.location_is_off, R.string.info,
                    R.string.open_settings, new SplashDismissListener(this), R.string.close_app, new SplashExitListener(this));
        }
    }

    void findCurrentLocation() {
        // Only the GPS provider is checked. With quick start off, the location lookup is skipped
        // and the main screen opens directly.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "findCurrentLocation: GPS or Network location is available");
            if (gpsPreferences.isQuickStart().get()) {
                showProgress();
                startLocating();
            } else {
                MainActivity_.intentBuilder(this).start();
                finish();
            }
        } else {
            promptEnableGps();
        }
    }

    private void startLocating() {
        // useLastLocation acts as the fallback for when no location arrives; in SplashActivity_ it
        // is delayed by 15 s, giving fetchLocation that long to deliver.
        useLastLocation();
        locationHelper.fetchLocation();
    }

    /**
     * Synchronized so that only the first received location triggers the facility lookup;
     * later calls return null.
     */
    synchronized List<WashFacility> findFacilitiesNear(Location location) {
        if (locationReceived) return null;

        // The lookup runs inside the lock, so a second location waits until it finishes and then
        // sees the flag set. If the lookup throws, the flag stays false and a later location can
        // try again.
        List<WashFacility> facilities = facilityRepository.getWashFacilities(location.getLatitude(), location.getLongitude(), WashSize.POINT);

        locationReceived = true;
        return facilities;
    }

    void onLocationReceived(Location location) {
        Log.d(TAG, "onLocationReceived: ");
        List<WashFacility> facilities = findFacilitiesNear(location);
        if (facilities == null) return;
        // A location arrived in time, so the pending PULSATOR_TIMEOUT fallback task is cancelled,
        // interrupting it if it is already running.
        BackgroundExecutor.cancelAll("PULSATOR_TIMEOUT", true);
        Log.d(TAG, "onLocationReceived: about to call processReceivedData ..");
        processFacilities(facilities);
    }

    void processFacilities(List<WashFacility> facilities) {
        this.facilities = facilities;
        // Routing by count: null or 0 opens the main screen, 1 asks to confirm that facility with
        // the progress still shown, 2 or more hides the progress and lists them.
        if (facilities == null || facilities.isEmpty()) {
            MainActivity_.intentBuilder(this).start();
            finish();
        } else {
            if (facilities.size() == 1) {
                autoSelectFacility(facilities.get(0));
            } else {
                hideProgress();
                showFacilityChoice(facilities);
            }
        }
    }

    private void autoSelectFacility(WashFacility facility) {
        Log.d(TAG, "autoSelectFacility: dialog popping !");
        if (isFinishing()) return;
        dialogHelper.showTitledConfirmDialog(
                getString(R.string.one_facility_found_confirmation, facility.getName()),
                getString(R.string.your_location_dialog_title),
                R.string.correct, new SplashWashFacilityListener(this, this, facility),
                R.string.back_to_home, new SplashMainActivityListener(this, this));
    }

    void showFacilityChoice(List<WashFacility> facilities) {
        // Names are built in list order, so the dialog position passed back to onProgress indexes
        // facilities directly; e.g. position 1 is facilities.get(1).
        String[] names = new String[facilities.size()];
        for (int i = 0; i < facilities.size(); i++) {
            names[i] = facilities.get(i).getName();
        }
        if (isFinishing()) return;
        dialogHelper.showSingleChoiceDialog(this, names, -1,
                false,
                getString(R.string.none_of_above),
                getString(R.string.mulitple_facilities_found_confirmation));
    }

    @Override
    public void onProgress(int position) {
        // position relies on facilities still holding the list that the choice dialog was built
        // from.
        WashFacility facility = facilities.get(position);
        WashActivity_.createBuilder(this).washFacility(facility).start();
        finish();
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "Cancel");
        MainActivity_.intentBuilder(this).start();
        finish();
    }

    void useLastLocation() {
        // Skipped once a location has been handled. If no last known location can be used, updates
        // are stopped and the user may retry or close the app.
        if (locationReceived) return;
        Log.d(TAG, "Using location we have ...");
        if (!locationHelper.useLastKnownLocation()) {
            locationHelper.stopLocationUpdates();
            if (isFinishing()) return;
            dialogHelper.showConfirmDialog(R.string.unable_to_locate, R.string.note, R.string.try_again, new SplashPulsatorListener(this, this), R.string.close_app, new SplashAffinityDismissListener(this));
        }
    }

    void promptEnableLocation() {
        Toast.makeText(this, R.string.please_enable_location, Toast.LENGTH_LONG).show();
        // Set before leaving so onResume reruns checkStartup when the user comes back from the
        // location settings.
        returningFromSettings = true;
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    void promptLocationPermission() {
        dialogHelper.showConfirmDialog(R.string.cannot_work_without_location, R.string.location_permission_title, R.string.open_settings, new SplashDismissListener2(this), R.string.close_app, new SplashExitListener2(this));
    }

    void promptLocationDenied() {

        dialogHelper.showConfirmDialog(R.string.cannot_work_without_location, R.string.info, R.string.try_again, new SplashClearListener(this), R.string.deny, new SplashAffinityListener(this));
    }

    final void openAppSettings() {
        returningFromSettings = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app makes the system open its app details page, where permissions
        // can be changed.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

}
