/*
 * Tests of TransactionActivity_'s purchase history. Before each test, a fresh server gets a
 * consumer with one saved card registered as "REG7", and that user is signed in. buy creates an
 * order through OrderApiImpl, marks it paid on the server and submits it with that card. open
 * builds the activity and waits until loading ends and the expected number of groups shows. The
 * tests check order and details, paging with the more button, and the empty view.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qualenia.karcher.api.OrderApiImpl;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.rest.dto.TokenizedCardRequest;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Top-up history (drawer "transaction_list") against the stand-in's paid orders. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest {
    private static final String EMAIL = "tara@mail.example";
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandIn.fresh();
        server.addUser(EMAIL, "secret123", "Tara", "Test", "HR", "CONSUMER");
        server.addCard(EMAIL, "REG7", "VISA", "4242");
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
    }

    /** A purchase of the package paid with the saved card, the provider accepting it. */
    private long buy(long tokenPackage) {
        long order = new OrderApiImpl(RuntimeEnvironment.getApplication()).createOrder(tokenPackage).getId();
        // markPaid falls between creating the order and submitting it with the card.
        server.markPaid(order);
        new PaymentApiImpl(RuntimeEnvironment.getApplication()).submitRegistrationOrder(order, new TokenizedCardRequest("REG7"));
        return order;
    }

    private static TransactionActivity_ open(int groups) {
        // The condition needs the loading bar gone and the exact group count together; if the
        // count is never reached, await returns false after 10 s and the assertion fails.
        TransactionActivity_ screen = Robolectric.buildActivity(TransactionActivity_.class).setup().get();
        assertTrue(Screens.await(() -> screen.loadingBar.getVisibility() == View.GONE
                && screen.transactionList.getExpandableListAdapter().getGroupCount() == groups));
        return screen;
    }

    @Test
    public void showsPaidPurchasesNewestFirstWithDetails() {
        buy(11);
        long newest = buy(12);
        TransactionActivity_ screen = open(2);
        screen.transactionList.expandGroup(0);
        // getChildCount counts visible rows: two group rows plus the one detail row of the
        // expanded first group make 3.
        Screens.await(() -> screen.transactionList.getChildCount() == 3);
        String shown = Screens.screen(screen);
        // The newest purchase must come first with its detail texts, including "AUTH" plus its id
        // and the id alone, then the older one. [.,] accepts either decimal separator.
        assertTrue(shown, shown.matches(".*\\[10[.,]00 €] .*\\[Medium] \\[.*\\[11] \\[" + EMAIL + "] \\[VISA \\*\\*\\*\\* 4242] \\[12/2030] "
                + "\\[AUTH" + newest + "] \\[" + newest + "].*\\[5[.,]00 €] .*\\[Small].*"));
        assertEquals(View.GONE, screen.emptyView.getVisibility());
    }

    @Test
    public void moreAppendsTheNextPage() {
        // Eleven purchases against a first page of 10 groups: more stays visible, one click brings
        // the count to 11, and the button hides since nothing is left.
        for (int i = 0; i < 11; i++) buy(11);
        TransactionActivity_ screen = open(10);
        assertEquals(View.VISIBLE, screen.moreButton.getVisibility());
        screen.moreButton.performClick();
        assertTrue(Screens.await(() -> screen.transactionList.getExpandableListAdapter().getGroupCount() == 11));
        assertTrue(Screens.await(() -> screen.moreButton.getVisibility() == View.GONE));
    }

    @Test
    public void noPurchasesShowsTheEmptyView() {
        // With no purchases, open waits for zero groups, then the empty view must show.
        TransactionActivity_ screen = open(0);
        assertTrue(Screens.await(() -> screen.emptyView.getVisibility() == View.VISIBLE));
    }
}
