/*
 * One end-to-end path through terms acceptance for a user the server marks as needing new terms.
 * The user signs in and dismisses the prompt; the app restarts from SplashActivity_ and goes
 * through login and main back to login, showing a toast and holding no token. Signing in again and
 * pressing the neutral button opens TermsActivity_, whose accept returns RESULT_OK. Handing that
 * result to login leads through the splash to main. next follows each started intent in turn and
 * opens it with Screens.open.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Terms acceptance at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The next screen the app opens, opened; it must be of the type. The system's permission prompts are passed over: the permission is granted. */
    private static Activity next(Class<? extends Activity> type) {
        Intent next = Screens.next();
        while (next.getComponent() == null) next = Screens.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Screens.open destroys an activity that finished at once, and any activity it started in
        // its create is still found by the next call.
        return Screens.open(next);
    }

    @Test
    public void userWhoLeftTheTermsIsSentBackToSignInThenAcceptsAndReachesMain() {
        StandInServer server = StandIn.fresh();
        server.addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        server.requireTerms("ana@mail.example");
        // Location is allowed and on; quick start is off, so the start opens Main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new SettingsStore(app).isQuickStart().put(false);
        ActivityController<LoginRegisterActivity_> first = Robolectric.buildActivity(LoginRegisterActivity_.class,
                LoginRegisterActivity_.intentBuilder(app).shouldGoToLogin(true).get()).setup();
        Screens.await(() -> Screens.find(first.get(), R.id.reset_password) != null);
        LoginRegisterActivityTest.signIn(first.get(), "ana@mail.example", "Secret123");
        // The user leaves the terms prompt without accepting, the app ends and is started again.
        Screens.dialog().dismiss();
        // Destroying the first login screen and building a new splash stand for the app ending and
        // starting again.
        first.pause().stop().destroy();
        Robolectric.buildActivity(SplashActivity_.class).setup();
        next(LoginRegisterActivity_.class);
        next(MainActivity_.class);
        // The routing order is fixed here: login, then main, then login again, each opened in
        // turn.
        Activity login = next(LoginRegisterActivity_.class);
        assertEquals(app.getString(R.string.accept_new_terms), ShadowToast.getTextOfLatestToast());
        assertFalse(new UserStore(app).getToken().exists());

        LoginRegisterActivityTest.signIn(login, "ana@mail.example", "Secret123");
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent request = Screens.next();
        TermsActivity_ terms = Screens.open(request);
        // Only the prefix is checked, so the locale value is left to the app.
        assertTrue(shadowOf(terms.webView).getLastLoadedUrl()
                .startsWith("https://api.service.example/api/termsAndConditions/document?countryIsoCode=HR&locale="));
        terms.findViewById(R.id.accept).performClick();
        Screens.await(terms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        // The flag that requireTerms set is cleared once the terms are accepted.
        assertFalse(server.user("ana@mail.example").terms);

        // Robolectric does not hand the terms result back to the login screen, so it is delivered
        // here with the same request intent.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        next(SplashActivity_.class);
        next(MainActivity_.class);
    }
}
