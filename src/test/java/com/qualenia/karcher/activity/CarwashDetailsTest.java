/*
 * Exercises the facility details screen for the first facility near a fixed point. open() signs in
 * a demo user, builds the screen and waits for the service rows, so every test starts on a loaded
 * screen. Tests check the shown name, services and campaign block, and they toggle following and
 * the favourite heart. They also rate the facility. Each change is confirmed on the StandInServer
 * user record, and each step waits with Screens.await before asserting.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import standin.User;

@RunWith(RobolectricTestRunner.class)
public class CarwashDetailsTest {
    static final String USER = "demo1@mail.example";
    StandInServer server;
    /**
     * Server-side record for USER; tests read its memberships, favorites, reviews and used sets
     * and write used to enable rating.
     */
    User user;
    CarwashDetailsActivity_ details;

    @Before
    public void open() throws Exception {
        server = StandIn.fresh();
        user = server.user(USER);
        StandIn.signIn(RuntimeEnvironment.getApplication(), USER);
        List<WashFacility> near = new com.qualenia.karcher.api.WashFacilityApiClient(RuntimeEnvironment.getApplication())
                .getWashFacilities(45.8044, 15.7996, com.qualenia.karcher.model.WashSize.POINT);
        details = Robolectric.buildActivity(CarwashDetailsActivity_.class,
                CarwashDetailsActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setFacility(near.get(0)).get()).setup().get();
        LinearLayout services = details.findViewById(R.id.servicesContainer);
        // Waiting for service rows means the facility data has been bound before any test reads or
        // clicks the screen.
        Screens.await(() -> services.getChildCount() > 0);
    }

    @Test
    public void showsNameServicesAndCampaigns() {
        assertEquals("Blue Foam Jankomir", ((TextView) details.findViewById(R.id.washFacilityName)).getText().toString());
        // three boxes, a vacuum cleaner and a changer
        assertEquals(3, ((LinearLayout) details.findViewById(R.id.servicesContainer)).getChildCount());
        LinearLayout campaigns = details.findViewById(R.id.progressContainer);
        assertEquals(1, campaigns.getChildCount());
        // Before any follow, the single campaign block offers its follow button.
        assertTrue(campaigns.getChildAt(0).findViewById(R.id.followButton).isShown());
    }

    @Test
    public void followThenUnfollowChangesTheMembership() throws Exception {
        LinearLayout campaigns = details.findViewById(R.id.progressContainer);
        campaigns.getChildAt(0).findViewById(R.id.followButton).performClick();
        // Waits for both the server membership and the activity's following flag, since the second
        // click must see the followed state to ask for unfollowing.
        Screens.await(() -> user.memberships.contains(1L) && details.following);
        assertTrue(user.memberships.contains(1L));

        // Unfollowing goes through a confirm dialog whose positive button completes it; the test
        // then waits for following to turn false.
        campaigns.getChildAt(0).findViewById(R.id.followButton).performClick();
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> !details.following);
        assertTrue(user.memberships.isEmpty());
    }

    @Test
    public void theHeartAddsThenRemovesTheFavourite() {
        // Exceptions thrown on other threads would not fail the test by themselves, so they are
        // collected through the default handler and checked as empty once the previous handler is
        // restored.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        ImageView heart = details.findViewById(R.id.favoriteIcon);
        heart.performClick();
        // The heart counts as done only when the id is in favorites and the heart is enabled
        // again, so the drawable check reads the updated icon.
        assertTrue(Screens.await(() -> user.favorites.contains(1L) && heart.isEnabled()));
        assertEquals(R.drawable.ic_favourite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertTrue(Screens.await(() -> user.favorites.isEmpty() && heart.isEnabled()));
        assertEquals(R.drawable.ic_not_favourite_white, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertTrue(thrown.isEmpty());
    }

    /**
     * Calls the listener directly with fromUser true, as a touch would, then waits for the latest
     * toast to carry the expected message before asserting it.
     */
    void rate(float stars, int expectedToast) throws Exception {
        RatingBar bar = details.findViewById(R.id.ratingBarActive);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        String text = details.getString(expectedToast);
        Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingNeedsAUsedFacilityAndASecondRatingUpdates() throws Exception {
        // The user has no used facilities yet, so a 4-star rating is refused and no review is
        // stored.
        rate(4, R.string.rating_error_must_use_facility);
        assertTrue(user.reviews.isEmpty());

        // With facility 1 marked used, 4 stars are accepted and a later 2 stars updates the same
        // review, so the stored value ends at 2.0, not 4.
        user.used.add(1L);
        rate(4, R.string.thanks_for_rating);
        rate(2, R.string.successfully_updated_rating);
        assertEquals(2.0, user.reviews.get(1L), 0.0);
    }
}
