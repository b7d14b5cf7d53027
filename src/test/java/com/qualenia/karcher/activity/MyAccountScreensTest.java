/*
 * Checks the balance, cards and phones screens for a consumer user added to a fresh StandInServer.
 * Each test seeds data for that user, builds the screen and waits for its list to fill. It then
 * compares the screen text or, after a confirmed delete, both the view and the server record.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** My balance, my cards and my phones (drawer screens) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountScreensTest {
    private static final String EMAIL = "mira@mail.example";
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandIn.fresh();
        server.addUser(EMAIL, "secret123", "Mira", "Test", "RS", "CONSUMER");
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
    }

    @Test
    public void balanceListsR2wThenEachLoyaltyBalance() {
        server.addTokens(EMAIL, 0, 7);
        server.addTokens(EMAIL, 1, 3);
        server.addTokens(EMAIL, 2, 4);
        MyBalanceActivity_ screen = Robolectric.buildActivity(MyBalanceActivity_.class).setup().get();
        // Three addTokens calls give three adapter items; the later wait on child count ensures
        // the rows are laid out before the text is read.
        assertTrue(Screens.await(() -> screen.recyclerView.getAdapter().getItemCount() == 3));
        Screens.await(() -> screen.recyclerView.getChildCount() == 3);
        String shown = Screens.screen(screen);
        // The pattern requires 7, 3 and 4 in that order next to R2W, BLUE and SHINE, so both the
        // labels and their order are checked.
        assertTrue(shown, shown.matches(".*\\[7] \\[R2W].*\\[3] \\[BLUE].*\\[4] \\[SHINE].*"));
    }

    @Test
    public void deletingTheOnlyCardShowsNoCards() {
        server.addCard(EMAIL, "REG1", "VISA", "4242");
        MyCardsActivity_ screen = Robolectric.buildActivity(MyCardsActivity_.class).setup().get();
        assertTrue(Screens.await(() -> screen.cardsContainer.getChildCount() == 1));
        // Deleting asks for confirmation; after the positive button the container is empty, the
        // empty view shows and the server card list is empty.
        screen.cardsContainer.getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.await(() -> screen.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(0, screen.cardsContainer.getChildCount());
        assertTrue(server.user(EMAIL).cards.isEmpty());
    }

    @Test
    public void deletingAPhoneNumberRemovesIt() {
        server.addPhone(EMAIL, "381641112222");
        server.addPhone(EMAIL, "381643334444");
        MyPhonesActivity_ screen = Robolectric.buildActivity(MyPhonesActivity_.class).setup().get();
        RecyclerView list = screen.recyclerView;
        assertTrue(Screens.await(() -> list.getChildCount() == 2));
        list.getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        // The confirm dialog names the first row's number, 381641112222, which is the one removed,
        // so 381643334444 remains as the only phone.
        assertTrue(Screens.screen(screen), Screens.screen(screen).contains("381641112222"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, server.user(EMAIL).phones.size());
        assertEquals("381643334444", server.user(EMAIL).phones.get(0).get("number"));
    }
}
