/*
 * Robolectric tests of the first routing SplashActivity_ does. With nobody signed in, it goes to
 * LoginRegisterActivity_. A signed-in user whose fix matches a facility gets a confirmation and
 * then WashActivity_ carrying that facility. The same confirmation comes when the account details
 * lack "newsSource". A stored token the server rejects brings a dialog, clears the token and
 * returns to sign-in. Tests that need a fix share startSignedInAtJankomir, which prepares location
 * and feeds the fix straight into LocationService.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashActivity_ routes each user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void newUserLandsOnSignIn() {
        StandIn.fresh();
        // The controller is not kept; the only observable is the next activity started on the
        // application's shadow.
        Robolectric.buildActivity(SplashActivity_.class).setup();
        assertEquals(LoginRegisterActivity_.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void signedInUserAtFacilityConfirmsAndReachesWash() {
        StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        SplashActivity_ splash = startSignedInAtJankomir();

        Dialog dialog = Screens.dialog();
        // The screen text is the failure message, so a failing run shows what was actually
        // displayed.
        assertTrue(Screens.screen(splash), Screens.screen(splash).contains("Are you at Blue Foam Jankomir?"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent wash = Screens.next();
        assertEquals(WashActivity_.class.getName(), wash.getComponent().getClassName());
        WashFacility facility = Parcels.unwrap(wash.getParcelableExtra("washFacility"));
        assertEquals("Blue Foam Jankomir", facility.getName());
    }

    @Test
    public void accountWithoutNewsSourceStillStarts() {
        // addUser returns the stored user, so editing its details map after adding changes what
        // the server holds.
        StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER").details.remove("newsSource");
        SplashActivity_ splash = startSignedInAtJankomir();
        // The returned dialog is not used; the call only waits, up to 10 s, for a dialog to show.
        Screens.dialog();
        assertTrue(Screens.screen(splash), Screens.screen(splash).contains("Are you at Blue Foam Jankomir?"));
    }

    /** Signs ana in, starts the app with location allowed and on, and sends it a fix at Blue Foam Jankomir. */
    private SplashActivity_ startSignedInAtJankomir() {
        StandIn.signIn(app, "ana@mail.example");
        // Permission and GPS provider are set before the splash is built, since it checks them
        // while it is being set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // The fix is sent only after the progress bar shows, so it arrives once the splash has
        // reached its waiting state.
        assertTrue(Screens.await(() -> splash.progressBar.getVisibility() == View.VISIBLE));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.804351);
        fix.setLongitude(15.799572);
        fix.setAccuracy(10);
        // The fix goes straight to onLocationChanged on the LocationService from getInstance(app),
        // bypassing LocationManager.
        LocationService.getInstance(app).onLocationChanged(fix);
        return splash;
    }

    @Test
    public void unauthorizedDetailsReturnToSignIn() {
        StandIn.fresh();
        // A token the fresh server has not issued, so the splash's details request comes back
        // unauthorized.
        new UserStore(app).getToken().put("expired-or-unknown");
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginRegisterActivity_.class.getName(), Screens.next().getComponent().getClassName());
        assertFalse(new UserStore(app).getToken().exists());
        // After the dialog is confirmed, the splash both clears the token and finishes itself.
        assertTrue(splash.isFinishing());
    }
}
