/*
 * Drives the virtual-token purchase screen against the StandInServer. Each test signs in the
 * shared WashActivityTest user, who holds 5 tokens, and opens the screen for the first facility
 * found near a fixed point. It then taps the changer row, waits for the description text and
 * checks the activity result code. The success case expects RESULT_OK. The second case lets
 * another user open a changer session first and expects the failure message with RESULT_CANCELED.
 */
package com.qualenia.karcher.activity;

import static com.qualenia.karcher.activity.WashActivityTest.await;
import static com.qualenia.karcher.activity.WashActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.SessionRestClient;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyVirtualTokensActivityTest {
    final Context context = RuntimeEnvironment.getApplication();
    StandInServer server;
    /**
     * Set only by tapChanger, so a test may read it only after calling tapChanger.
     */
    BuyVirtualTokensActivity_ activity;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        signIn(WashActivityTest.EMAIL);
        // Seeds the user's tokens (0, 5) before any screen is built, so the purchase starts from a
        // non-empty balance.
        server.addTokens(WashActivityTest.EMAIL, 0, 5);
    }

    /** Opens the changer list of facility 1 and taps its changer. */
    void tapChanger() throws InterruptedException {
        WashFacility facility = new WashFacilityApiClient(context).getWashFacilities(45.804351, 15.799572, WashSize.POINT).get(0);
        activity = Robolectric.buildActivity(BuyVirtualTokensActivity_.class,
                BuyVirtualTokensActivity_.builder(context).withWashFacility(facility).get()).setup().get();
        RecyclerView changers = activity.findViewById(R.id.boxRecycler);
        // Rows are bound after the screen is set up, so the click waits until position 1 has a
        // view holder; clicking earlier would dereference null.
        await(() -> changers.findViewHolderForAdapterPosition(1) != null);
        changers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
    }

    @Test
    public void topUpAnsweredOkEndsWithResultOk() throws Exception {
        tapChanger();
        // The top-up answer arrives after the click, so the result code is read only once the
        // success text is on screen.
        await(() -> activity.findViewById(R.id.description) != null && context.getString(R.string.virtual_changer_activation_success)
                .equals(((TextView) activity.findViewById(R.id.description)).getText().toString()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void changerInUseShowsItsMessage() throws Exception {
        // A second user opens a CHANGER_TOPUP session first, so the changer is already in use; the
        // main user is signed back in before tapping, so the tap comes from the main user.
        server.addUser("x@mail.example", "secret12", "X", "Y", "HR", "CONSUMER");
        signIn("x@mail.example");
        new SessionRestClient(context).findSessionByKey(121, "CHANGER_TOPUP");
        signIn(WashActivityTest.EMAIL);
        tapChanger();
        await(() -> activity.findViewById(R.id.description) != null && context.getString(R.string.failed_to_start_session)
                .equals(((TextView) activity.findViewById(R.id.description)).getText().toString()));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
