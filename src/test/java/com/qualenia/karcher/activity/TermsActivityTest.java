package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Terms acceptance at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    @Test
    public void userWhoMustAcceptTermsAcceptsAndContinues() {
        StandInServer server = StandIn.fresh();
        server.addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        server.requireTerms("ana@mail.example");
        Activity login = LoginRegisterActivityTest.login();
        LoginRegisterActivityTest.signIn(login, "ana@mail.example", "Secret123");
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        Intent request = Screens.next();
        TermsActivity_ terms = Screens.open(request);
        assertTrue(shadowOf(terms.webView).getLastLoadedUrl()
                .startsWith("https://api.service.example/api/termsAndConditions/document?countryIsoCode=HR&locale="));
        terms.findViewById(R.id.accept).performClick();
        Screens.await(terms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertFalse(server.user("ana@mail.example").terms);

        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(SplashActivity_.class.getName(), Screens.next().getComponent().getClassName());
    }
}
