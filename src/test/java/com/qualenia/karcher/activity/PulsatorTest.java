/*
 * Robolectric tests of where PulsatorActivity_ goes once a location fix arrives. Each test opens
 * the activity for a signed-in user with location, then sends a fix through MainScreenTest.fix. A
 * fix at the expected facility brings a dialog; its positive button starts WashActivity_ and
 * finishes the screen. A fix far from every facility finishes the screen and starts MainActivity_.
 */
package com.qualenia.karcher.activity;

import static com.qualenia.karcher.activity.MainScreenTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PulsatorTest {
    PulsatorActivity_ pulsator;

    @Before
    public void open() throws Exception {
        // Called before sign-in and before the activity is built, so both act on the server this
        // call sets up.
        StandIn.fresh();
        MainScreenTest.signInWithLocation();
        // setup() creates, starts and resumes the activity, so it is listening before any fix is
        // sent.
        pulsator = Robolectric.buildActivity(PulsatorActivity_.class).setup().get();
    }

    @Test
    public void fixAtAFacilityAsksToConfirmAndOpensWash() throws Exception {
        fix(45.8044, 15.7996);
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Screens.next returns null after its 10 s bound, and the getComponent call below then
        // fails the test.
        Intent started = Screens.next();
        assertEquals(WashActivity_.class.getName(), started.getComponent().getClassName());
        // The extra is a Parceler wrapper, so it is unwrapped back into a WashFacility.
        WashFacility facility = Parcels.unwrap(started.getParcelableExtra("washFacility"));
        assertEquals("Blue Foam Jankomir", facility.getName());
        assertTrue(pulsator.isFinishing());
    }

    @Test
    public void fixFarFromEveryFacilityGoesBackToMain() throws Exception {
        fix(10.0, 10.0);
        // The await result is ignored, so if the activity never finishes, the assertion below
        // decides the outcome.
        Screens.await(pulsator::isFinishing);
        assertEquals(MainActivity_.class.getName(), shadowOf(pulsator).getNextStartedActivity().getComponent().getClassName());
    }
}
