/*
 * Checks the help screen for a signed-in user from country RS. The screen text must show the
 * version, the support link and the support address. Tapping the second contact row starts a
 * SENDTO mailto intent to that address. The terms entry opens TermsActivity_ with a URL built from
 * the country code and a locale.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help: version, contacts and the terms link. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsVersionAndContactsWhichOpenMailAndTerms() {
        StandIn.fresh().addUser("hana@mail.example", "secret123", "Hana", "Test", "RS", "CONSUMER");
        StandIn.signIn(RuntimeEnvironment.getApplication(), "hana@mail.example");
        HelpActivity_ screen = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        // Screens.screen gives the screen as bracketed text; passing it as the assertion message
        // prints it when the match fails.
        String shown = Screens.screen(screen);
        assertTrue(shown, shown.contains("[2.2.0] [http://service.example/user/help-support] [support@service.example]"));

        ViewGroup contacts = (ViewGroup) Screens.find(screen, R.id.contactContainer);
        // Row index 1 is the mail contact, whose whole item is the click target.
        contacts.getChildAt(1).findViewById(R.id.wholeItem).performClick();
        Intent mail = Screens.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@service.example", mail.getData().getSchemeSpecificPart());

        Screens.find(screen, R.id.terms).performClick();
        Intent terms = Screens.next();
        assertEquals(TermsActivity_.class.getName(), terms.getComponent().getClassName());
        // The URL carries the signed-in user's country code RS; only the prefix up to locale= is
        // fixed, so the locale value itself is not asserted.
        assertTrue(terms.getStringExtra("url"), terms.getStringExtra("url")
                .startsWith("https://api.service.example/api/termsAndConditions/document?countryIsoCode=RS&locale="));
    }
}
