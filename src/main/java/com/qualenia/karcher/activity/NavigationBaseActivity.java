/*
 * Base for screens with a navigation drawer. setupDrawer builds the drawer, toolbar and header
 * from the stored session, and navigateTo routes menu ids to other screens or to logout.
 * Subclasses supply the toolbar title and the menu id to highlight, and may override the open
 * methods. Logout deletes the push token and Firebase instance id, resets the server host, then
 * clears the session and restarts at login; a failure shows a toast instead. session must be set
 * before setupDrawer runs, and dialogs, authService and serverSettings must be set before logout.
 */
package com.qualenia.karcher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.net.PushTokenManager;
import com.qualenia.karcher.api.net.TestAccountSettings;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogHelper;

import org.androidannotations.api.builder.IntentBuilder;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public abstract class NavigationBaseActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    static final String TAG = "NavigationBaseActivity";
    /**
     * Id of the last drawer item picked, or -1 before any selection; onNavigationItemSelected
     * writes it.
     */
    int selectedMenuItemId = -1;

    DialogHelper dialogs;

    PushTokenManager authService;

    TestAccountSettings serverSettings;

    UserStore session;

    protected DrawerLayout drawerLayout;

    protected NavigationView navigationView;

    protected Toolbar toolbar;

    ProgressDialog progressDialog;

    void setupDrawer() {
        // drawerLayout is looked up here, so lockDrawer and unlockDrawer do nothing until
        // setupDrawer has run.
        drawerLayout = findViewById(R.id.drawerLayout);
        setToolbarTitle();
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle actionBarDrawerToggle = new NavigationDrawerToggle(this,
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        final Menu menu = navigationView.getMenu();
        // The phones entry shows only when the stored country code equals Serbia's. A null stored
        // code gives false, because equals is called on the constant's code.
        boolean shouldShowPhonesOption = com.qualenia.karcher.util.Country.SERBIA.getIsoCode().equals(session.getCountryIsoCode().get());
        menu.findItem(R.id.my_phones).setVisible(shouldShowPhonesOption);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Calls syncState after adding the listener, so the toolbar icon matches the drawer's
        // current open or closed state.
        actionBarDrawerToggle.syncState();

        //Disable default coloring of logos by setting null
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        loadHeader();
    }

    private void loadHeader() {
        // Header view 0 holds the avatar, name, email and user type views filled below.
        View headerView = navigationView.getHeaderView(0);

        String fileLink = "https://api.service.example/api/users/" + String.valueOf(session.getUserId().get()) + "/image";

        String serverAddress = fileLink;

        // Picasso loads the avatar asynchronously, crops it to a circle and shows the default
        // avatar while it loads.
        RequestCreator request = Picasso.with(this).load(serverAddress);
        request.transform(new CropCircleTransformation());
        request.placeholder(R.drawable.ic_default_avatar);
        request.into((ImageView) headerView.findViewById(R.id.profileImage));

        TextView name = headerView.findViewById(R.id.name);
        TextView email = headerView.findViewById(R.id.email);
        TextView type = headerView.findViewById(R.id.userType);

        String fs = session.getFirstName().get();
        String ls = session.getLastName().get();
        String e = session.getEmail().get();
        // The session stores a string resource id for the user type, which is resolved to text
        // here and again in refreshUserType.
        type.setText(getString(session.getUserTypeRes().get()));

        name.setText(fs + " " + ls);
        email.setText(e);
    }

    /**
     * Package-level entry point into the private navigateTo, taking a drawer menu item id such as
     * the one in selectedMenuItemId.
     */
    static void callNavigateTo(NavigationBaseActivity activity, int i) {
        activity.navigateTo(i);
    }

    abstract void setToolbarTitle();

    abstract int getNavigationId();

    protected void refreshUserType() {
        View headerView = navigationView.getHeaderView(0);
        TextView type = headerView.findViewById(R.id.userType);
        type.setText(getString(session.getUserTypeRes().get()));
    }

    /**
     * Ids that match none of the cases do nothing.
     */
    private void navigateTo(int menuItemId) {
        switch (menuItemId) {
            case R.id.help:
                openHelp();
                break;

            case R.id.info:
                openInfo();
                break;

            case R.id.logout:
                confirmLogout();
                break;

            case R.id.my_balance:
                openBalance();
                break;

            case R.id.my_cards:
                openCards();
                break;

            case R.id.my_phones:
                openPhones();
                break;

            case R.id.pulsator:
                // The pulsator screen starts without closing this one.
                PulsatorActivity_.intentBuilder(NavigationBaseActivity.this).start();
                break;

            case R.id.settings:
                openSettings();
                break;

            case R.id.transaction_list:
                openTransactions();
                break;
        }
    }

    void confirmLogout() {
        dialogs.showPositiveDialog(
                R.string.sure_want_to_logout,
                R.string.yes,
                new DialogDismissListener(this));
    }

    /**
     * Creates the progress dialog on first use and reuses it on later logouts.
     */
    void showLogoutProgress() {
        if (progressDialog == null) {
            progressDialog = dialogs.createProgressDialog(R.string.logging_out);
        }

        progressDialog.show();
    }

    protected void unlockDrawer() {
        if (drawerLayout == null)
            return;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only records the choice and closes the drawer. The switch in navigateTo is reached
        // through callNavigateTo, not from here.
        selectedMenuItemId = item.getItemId();
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    void showToast(int msg) {
        Toast.makeText(NavigationBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, close it
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            Log.d(TAG, "Drawer is open, closing it.");
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        // Otherwise, close activity
        Log.d(TAG, "Drawer wasn't open, closing activity.");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final int navigationId = getNavigationId();
        // An id of -1 means there is no menu item to highlight.
        if (navigationId == -1) return;
        Menu m = navigationView.getMenu();
        m.findItem(navigationId).setChecked(true);
    }

    protected void openHelp() {
        HelpActivity_.intentBuilder(this).start();
        closeActivity();
    }

    protected void openInfo() {
        IntentBuilder builder = MainActivity_
                .intentBuilder(this);
        // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and removes the
        // activities above it. Unlike openHelp or openCards, this does not call closeActivity.
        builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((MainActivity_.MainActivityIntentBuilder) builder).start();
    }

    protected void openBalance() {
        MyBalanceActivity_.intentBuilder(this).start();
        closeActivity();
    }

    protected void openCards() {
        MyCardsActivity_.intent(this).start();
        closeActivity();
    }

    /**
     * Does not close this screen, unlike openCards and openBalance.
     */
    protected void openPhones() {
        MyPhonesActivity_.intent(this).start();
    }

    protected void openSettings() {
        SettingsActivity_.intentBuilder(this).start();
        closeActivity();
    }

    protected void openTransactions() {
        TransactionActivity_.intent(this).start();
        closeActivity();
    }

    void dismissLogoutProgress() {
        // Relies on showLogoutProgress having already created progressDialog, as logout does
        // before calling this.
        progressDialog.dismiss();
    }

    protected void lockDrawer() {
        if (drawerLayout == null)
            return;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Steps run in order, and the first one that throws skips the rest. The host is reset and the
     * session cleared only after both deletions succeed. FirebaseInstanceId.deleteInstanceId
     * blocks, so this body must not run on the main thread.
     */
    void logout() {
        try {
            showLogoutProgress();
            authService.deleteToken();
            FirebaseInstanceId.getInstance().deleteInstanceId();
            serverSettings.setHost("api.service.example");
            dismissLogoutProgress();
            restartToLogin();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLogoutProgress();
            showToast(R.string.failed_to_logout);
        }
    }

    void restartToLogin() {
        // Clears the stored user first. finishAffinity then finishes this activity and those below
        // it with the same affinity, and login starts fresh.
        session.clear();
        finishAffinity();
        LoginRegisterActivity_.intentBuilder(this).start();
    }
}
