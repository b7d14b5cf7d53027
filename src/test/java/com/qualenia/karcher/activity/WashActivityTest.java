/*
 * Drives the wash screen under Robolectric against the StandInServer and checks what the server
 * recorded. Each test resets the server, signs in the seeded user and adds 5 tokens under key 1.
 * It then opens the screen for the first facility found near a fixed point and taps one box, and
 * finally reads that user's token count on the server. The helpers share the activity field, so
 * tapBox must run before insertTokens. Every wait goes through await, which lets main-looper time
 * pass because frames stay paused while the animations run.
 */
package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.SessionRestClient;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.testing.StandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WashActivityTest {
    /**
     * The seeded user, whose server-side tokens the tests read back by this key.
     */
    static final String EMAIL = "demo1@mail.example";
    final Context context = RuntimeEnvironment.getApplication();
    StandInServer server;
    /**
     * Set by tapBox and read by insertTokens and the tests, so it is null until tapBox has run.
     */
    WashActivity_ activity;

    /** Signs the user in; frames then wait for the clock (await advances it), as the progress circles animate for ever. */
    static void signIn(String email) {
        // Runs before every sign-in, including the switch between users in
        // boxHeldByAnotherUserShowsInUse. The pause is static, so later frames only run when await
        // idles the looper.
        ShadowChoreographer.setPaused(true);
        StandIn.signIn(RuntimeEnvironment.getApplication(), email);
    }

    /**
     * Checks the condition first, so one that is already true returns at once. Otherwise each
     * round lets 50 ms of looper time pass and sleeps 20 ms of real time, giving REST calls time
     * to finish and their main-thread callbacks time to run. It fails with "timed out" after 10 s
     * of wall clock.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void setUp() {
        // The reset comes first so that the sign-in and the token grant below land on the seed
        // data.
        server = StandIn.fresh();
        signIn(EMAIL);
        // Adds 5 tokens under key 1, the key the final assertions read: 5 means nothing was spent,
        // 2 means three tokens went in.
        server.addTokens(EMAIL, 1, 5);
    }

    WashFacility facility() {
        // Makes a REST call on the test thread and keeps the first facility returned for this
        // point and size; box positions 1, 2 and 5 in the tests refer to its boxes.
        return new WashFacilityApiClient(context).getWashFacilities(45.804351, 15.799572, WashSize.POINT).get(0);
    }

    /** Opens the wash screen for the facility, leaves the instructions and taps the box at the position. */
    void tapBox(WashFacility facility, int position) throws InterruptedException {
        // The facility reaches the activity through the generated builder's intent, and setup runs
        // the lifecycle through resume.
        activity = Robolectric.buildActivity(WashActivity_.class, WashActivity_.createBuilder(context).washFacility(facility).get()).setup().get();
        await(() -> activity.findViewById(R.id.selectService) != null);
        activity.findViewById(R.id.selectService).performClick();
        // Waits for two things: the list must have bound the requested position, and the balance
        // view must be visible. Only then is the row's layout tapped.
        await(() -> {
            RecyclerView boxes = activity.findViewById(R.id.boxRecycler);
            return boxes != null && boxes.findViewHolderForAdapterPosition(position) != null
                    && activity.findViewById(R.id.companyBalance).getVisibility() == View.VISIBLE;
        });
        ((RecyclerView) activity.findViewById(R.id.boxRecycler)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.layout).performClick();
    }

    /** Picks the number of tokens on the token screen, inserts them, confirms and waits for the result. */
    void insertTokens(int count) throws InterruptedException {
        // Waits until the button exists and is enabled. The picker's setValue then clamps count
        // into its min and max, so a count outside that range would insert a different number and
        // the text wait below would time out.
        await(() -> activity.findViewById(R.id.insertTokens) != null && activity.findViewById(R.id.insertTokens).isEnabled());
        ((NumberPickerView) activity.findViewById(R.id.numberPickerTokens)).setValue(count);
        activity.findViewById(R.id.insertTokens).performClick();
        // The confirmation dialog is shown later on the looper, so it is waited for instead of
        // being read at once.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Builds the expected text from the same plural resource; count 3 picks the quantity form
        // for 3 with 3 as its argument. The wait ends only on an exact match.
        String inserted = context.getResources().getQuantityString(R.plurals.inserted_tokens, count, count);
        await(() -> activity.findViewById(R.id.description) != null
                && inserted.equals(((TextView) activity.findViewById(R.id.description)).getText().toString()));
    }

    @Test
    public void spendsTokensOnAFreeBox() throws Exception {
        // Box 1 takes the tokens directly: 3 of the 5 are spent, leaving 2.
        tapBox(facility(), 1);
        insertTokens(3);
        assertEquals(2, (int) server.user(EMAIL).tokens.get(1L));
    }

    @Test
    public void exchangesTokensAtTheChanger() throws Exception {
        // Box 5 opens the changer dialog, whose first button must be pressed before the token
        // screen appears. Inserting 2 of the 5 leaves 3.
        tapBox(facility(), 5);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CHANGER_DIALOG") != null);
        activity.getSupportFragmentManager().findFragmentByTag("CHANGER_DIALOG").getView().findViewById(R.id.firstBtn).performClick();
        insertTokens(2);
        assertEquals(3, (int) server.user(EMAIL).tokens.get(1L));
    }

    @Test
    public void boxHeldByAnotherUserShowsInUse() throws Exception {
        // Fetched while the seeded user is still signed in.
        WashFacility facility = facility();
        // A second user signs in and takes session 102 through the REST client, then the seeded
        // user signs back in. Tapping box 2 must show the in-use toast and leave all 5 tokens on
        // the server.
        server.addUser("x@mail.example", "secret12", "X", "Y", "HR", "CONSUMER");
        signIn("x@mail.example");
        new SessionRestClient(context).getSession(102);
        signIn(EMAIL);
        tapBox(facility, 2);
        await(() -> context.getString(R.string.in_use_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, (int) server.user(EMAIL).tokens.get(1L));
    }
}
