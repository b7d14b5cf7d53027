/*
 * Checks that each navigation drawer item starts its screen. For every item, a fresh signed-in
 * screen is built, its drawer is opened and the item is picked through the menu. The drawer is
 * then settled frame by frame, and the next started intent's class is compared with the expected
 * screen.
 */
package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {
    private static final String EMAIL = "rada@mail.example";

    @Before
    public void signIn() {
        // Each test starts from a new StandInServer holding this consumer user, who is signed in
        // before any drawer screen is built.
        StandIn.fresh().addUser(EMAIL, "secret123", "Rada", "Test", "RS", "CONSUMER");
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
    }

    /** Opens the drawer of a fresh signed-in screen and picks the item, as the user taps it. */
    private static void pick(Class<? extends NavigationBaseActivity> host, int item) {
        NavigationBaseActivity screen = Robolectric.buildActivity(host).setup().get();
        screen.drawerLayout.openDrawer(GravityCompat.START, false);
        screen.navigationView.getMenu().performIdentifierAction(item, 0);
        // Robolectric draws no frames: run the drawer's per-frame settle step, as drawing would.
        for (int i = 0; i < 50 && screen.drawerLayout.isDrawerVisible(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.drawerLayout.computeScroll();
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // items and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] items = {R.id.info, R.id.pulsator, R.id.my_balance, R.id.my_cards, R.id.my_phones, R.id.transaction_list, R.id.settings, R.id.help};
        Class<?>[] screens = {MainActivity_.class, PulsatorActivity_.class, MyBalanceActivity_.class, MyCardsActivity_.class,
                MyPhonesActivity_.class, TransactionActivity_.class, SettingsActivity_.class, HelpActivity_.class};
        for (int i = 0; i < items.length; i++) {
            // Help does nothing on its own screen, so it is picked from another one.
            pick(items[i] == R.id.help ? MyCardsActivity_.class : HelpActivity_.class, items[i]);
            Intent next = Screens.next();
            // A missing start is compared as null, so it fails as a class-name mismatch rather
            // than a NullPointerException.
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
