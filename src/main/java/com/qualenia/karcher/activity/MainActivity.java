/*
 * Main screen activity that makes its work depend on the fine-location permission and on GPS being
 * enabled. onResume checks the permission. If it is granted and GPS is on, it asks locationTracker
 * for the last known location and a fresh one. If it is granted but GPS is off, it offers the
 * location settings. onPause stops the updates, so each resume starts them again. Permission
 * answers return through onRequestPermissionsResult under REQUEST_LOCATION_PERMISSION_ID, and a
 * denial opens a dialog. MainActivity_ fills in the view and service fields and moves several of
 * these calls onto other threads.
 */
package com.qualenia.karcher.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.util.LocaleManager;
import com.qualenia.karcher.view.MainTabs;

import java.util.Locale;

public class MainActivity extends NavigationBaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    MainTabs mainTabs;

    FrameLayout contentFrame;

    LocationTracker locationTracker;
    LocationManager locationManager;
    DialogPresenter dialogHelper;
    LocaleManager languageManager;

    @Override
    int getNavigationId() {
        return R.id.info;
    }

    /**
     * Set by MainActivity_ from the launching intent's "message" extra; stays null when the extra
     * is absent.
     */
    String message;

    @Override
    protected void openInfo() {

    }

    @Override
    protected void closeActivity() {
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.main_activity_title);
    }

    /**
     * The stored locale preference is read with the device's language code as the fallback. For
     * example, a device language of "fr" with no stored choice gives "fr", which languageManager
     * then applies.
     */
    void loadHeader() {
        Locale defaultLocale = Locale.getDefault();
        String lang = defaultLocale.getLanguage();
        String prefLang = session.getLocale().getOr(lang);
        languageManager.setLanguage(prefLang);
    }

    /**
     * Back is handled in priority order. An open drawer is closed first. Next, a tab after the
     * first steps back one tab. Only on the first tab is the quit confirmation shown. For example,
     * on tab 2 with the drawer closed, back selects tab 1.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (mainTabs.getTabIndex() > 0) {
            mainTabs.selectPreviousTab();
        } else {
            dialogHelper.showPositiveDialog(R.string.sure_want_to_quit,
                    R.string.yes, new ExitConfirmListener(this));
        }
    }

    /**
     * Stops location updates whenever the screen leaves the foreground; onResume restarts them
     * only after the permission and GPS checks pass.
     */
    @Override
    public void onPause() {
        super.onPause();
        locationTracker.stopLocationUpdates();
    }

    /**
     * Request code shared by requestLocationPermission and onRequestPermissionsResult; results
     * that carry other codes are ignored.
     */
    private static final int REQUEST_LOCATION_PERMISSION_ID = 0x01;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: permission result");
        if (requestCode == REQUEST_LOCATION_PERMISSION_ID) {

            // If request is cancelled, the result arrays are empty.
            boolean empty = grantResults.length == 0;
            // Only the first result is checked because a single permission is requested. An empty
            // array (a cancelled request) shows no dialog, and neither does a grant.
            if (!empty && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: location permission not granted");
                // Avoids opening a dialog on an activity that is already closing.
                if (!isFinishing()) {
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    /**
     * Denial dialog: the open-settings button is wired to MainDismissRestartListener and the
     * close-app button to MainFinishListener.
     */
    private void showPermissionDeniedDialog() {
        DialogInterface.OnClickListener retry = new MainDismissRestartListener(this);
        int cancel = R.string.close_app;
        DialogInterface.OnClickListener listener = new MainFinishListener(this);
        dialogHelper.showConfirmDialog(R.string.cannot_work_without_location,
                R.string.location_permission_title,
                R.string.open_settings,
                retry,
                cancel,
                listener);
    }

    /**
     * Opens the system details page for this app, addressed by a "package" URI built from the
     * app's own package name.
     */
    private void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }

    /**
     * Static route to the private openAppSettings for other classes in this package.
     */
    static void callOpenAppSettings(MainActivity activity) {
        activity.openAppSettings();
    }

    /**
     * When the permission is missing and no rationale is due, this method requests nothing;
     * MainActivity_ makes the request from its view setup through retryLocationPermission.
     */
    @Override
    public void onResume() {
        super.onResume();

        // check location permissions
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showRationaleDialog();
            }

        } else {

            // check location is enabled
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationTracker.useLastKnownLocation();
                locationTracker.fetchLocation();
            } else {
                // if not show dialog to enable it
                showLocationOffDialog();
            }
        }
    }

    /**
     * Rationale dialog whose try-again button is wired to MainLogoutListener and whose deny button
     * goes to MainNoOpListener; MainActivity_ posts this call to the UI thread.
     */
    void showRationaleDialog() {
        Log.e(TAG, "showRationaleDialog: showing rationale");
        DialogInterface.OnClickListener click = new MainLogoutListener(this);
        DialogInterface.OnClickListener cancel = new MainNoOpListener(this);
        dialogHelper.showConfirmDialog(R.string.cannot_work_without_location,
                R.string.info,
                R.string.try_again,
                click,
                R.string.deny,
                cancel);
    }

    /**
     * Delegates to requestLocationPermission; MainActivity_ calls it each time the content view is
     * set.
     */
    void retryLocationPermission() {
        requestLocationPermission();
    }

    final void requestLocationPermission() {
        Log.d(TAG, "Requesting location permission.");
        ActivityCompat.requestPermissions(
                this,
                new String[]{ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION_ID
        );
    }

    void showLocationOffDialog() {
        DialogInterface.OnClickListener listener = new MainDialogClickListener(this);
        DialogInterface.OnClickListener cancel = new MainExitDialogListener(this);

        dialogHelper.showConfirmDialog(R.string.location_is_off,
                R.string.info,
                R.string.open_settings, listener,
                R.string.close_app, cancel);
    }

    /**
     * Logs the fix and records that a location has arrived; in MainActivity_ this runs on a
     * background thread.
     */
    void onLocationReceived(Location location) {
        Log.d(TAG, "onLocationReceived: " + location.getLatitude() + "|" + location.getLongitude());
        locationReceived = true;
    }

    void startPulsatorActivity() {
        PulsatorActivity_.intentBuilder(this).start();
    }

    /**
     * False until the first onLocationReceived; nothing shown here resets it.
     */
    boolean locationReceived = false;

    void openLocationSettings() {
        Toast.makeText(this, R.string.please_enable_location, Toast.LENGTH_LONG).show();
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
