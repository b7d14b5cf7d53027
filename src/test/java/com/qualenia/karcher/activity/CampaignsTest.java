/*
 * Checks the campaigns screen for a signed-in user. A followed campaign with one executed
 * activation shows its title and a one-visit progress text. Unfollowing through the confirm dialog
 * empties both the server-side membership set and the on-screen list. A recreated activity must
 * still hold exactly one campaigns fragment.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.User;

@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @Test
    public void followedCampaignShowsProgressAndUnfollowEmptiesTheList() throws Exception {
        User user = StandIn.fresh().user(MainScreenTest.USER);
        // Membership 1 makes the user a follower of campaign 1, and the single EXECUTED activation
        // is what the expected one-visit plural text counts.
        user.memberships.add(1L);
        // Map.of is unmodifiable, so its entries are copied into a HashMap to keep the activation
        // record changeable.
        user.activations.put("wash-1", new HashMap<>(Map.of("facilityId", 1L, "companyId", 1L, "tokens", 2,
                "time", System.currentTimeMillis(), "status", "EXECUTED")));
        StandIn.signIn(RuntimeEnvironment.getApplication(), MainScreenTest.USER);
        CampaignsActivity_ campaigns = Robolectric.buildActivity(CampaignsActivity_.class).setup().get();
        RecyclerView list = campaigns.findViewById(R.id.campaignsRecycler);
        Screens.await(() -> list.getChildCount() > 0);

        View block = list.getChildAt(0);
        assertEquals("Blue Foam", ((TextView) block.findViewById(R.id.title)).getText().toString());
        assertEquals(campaigns.getResources().getQuantityString(R.plurals.promo_visits, 1, 1),
                ((TextView) block.findViewById(R.id.currentTokens)).getText().toString());

        // Unfollowing asks for confirmation first; only the positive button completes it, after
        // which the empty view appears and the memberships are empty.
        block.findViewById(R.id.followButton).performClick();
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View empty = campaigns.findViewById(R.id.emptyView);
        Screens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(user.memberships.isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void turnedScreenKeepsOneCampaignList() {
        StandIn.fresh();
        StandIn.signIn(RuntimeEnvironment.getApplication(), MainScreenTest.USER);
        // setup().recreate() rebuilds the activity as a configuration change would; if recreation
        // added a fragment instead of reusing the tagged one, the count would be 2 and the test
        // fails.
        CampaignsActivity_ turned = Robolectric.buildActivity(CampaignsActivity_.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> "CAMPAIGNS_FRAGMENT".equals(fragment.getTag())).count());
    }
}
