/*
 * Tests the main screen for a signed-in user with location permission granted and GPS enabled.
 * openMain builds MainActivity_ after signInWithLocation. fix then hands a position straight to
 * the LocationService instance, and the nearby facilities and news are awaited after it. Tests
 * cover the token total and the facility list, opening details from a row, paging the news list,
 * and the empty state when no facility is near.
 */
package com.qualenia.karcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.service.LocationService;
import com.qualenia.karcher.service.LocationTracker;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String USER = "demo1@mail.example";
    StandInServer server;

    /** Signs the user in, grants the location permission and turns GPS on. */
    static void signInWithLocation() {
        StandIn.signIn(RuntimeEnvironment.getApplication(), USER);
        // Both the permission and an enabled GPS provider are set before the activity is built, so
        // the screen starts with location available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static MainActivity_ openMain() {
        signInWithLocation();
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    static void fix(double lat, double lon) {
        // Calls onLocationChanged directly rather than waiting for a provider update, so each test
        // controls the exact position.
        LocationService.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(LocationTracker.createLocation(lat, lon));
    }

    @Before
    public void seed() {
        server = StandIn.fresh();
    }

    @Test
    public void showsTokenTotalAndNearbyFacilitiesAndOpensDetails() throws Exception {
        // 5 tokens under 0 plus 3 under 1 give the total 8 expected in circleView.
        server.addTokens(USER, 0, 5);
        server.addTokens(USER, 1, 3);
        MainActivity_ main = openMain();
        fix(45.8044, 15.7996);
        RecyclerView list = main.findViewById(R.id.recycler);
        TextView total = main.findViewById(R.id.circleView);
        // The wait requires both the rows and the total, since either may fill first.
        Screens.await(() -> list.getChildCount() > 0 && "8".contentEquals(total.getText()));
        assertEquals("8", total.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.wholeLayout).performClick();
        // Clicking the first row starts CarwashDetailsActivity_ with the facility wrapped by
        // Parcels under the facility extra.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CarwashDetailsActivity_.class.getName(), started.getComponent().getClassName());
        WashFacility facility = Parcels.unwrap(started.getParcelableExtra("facility"));
        assertEquals("Blue Foam Jankomir", facility.getName());
    }

    @Test
    public void newsTabShowsTheFirstPageAndLoadMoreAddsTheNext() throws Exception {
        MainActivity_ main = openMain();
        fix(45.8044, 15.7996);
        ListView news = main.findViewById(R.id.newsList);
        Screens.await(() -> news.getAdapter() != null && news.getAdapter().getCount() > 2);
        // header + a page of 5 of the 6 seeded news + footer
        assertEquals(7, news.getAdapter().getCount());
        View loadMore = main.findViewById(R.id.loadMoreNews);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        // Load more brings the sixth news item, 7 + 1 = 8 entries, and with nothing left the
        // button is hidden.
        Screens.await(() -> news.getAdapter().getCount() == 8);
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    @Test
    public void noFacilityNearbyShowsTheEmptyState() throws Exception {
        MainActivity_ main = openMain();
        // A fix at 10, 10, away from the point used above, yields no facility, so the empty view
        // shows with the no_facilities_10km message.
        fix(10.0, 10.0);
        View empty = main.findViewById(R.id.emptyRecyclerView);
        Screens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.no_facilities_10km), ((TextView) main.findViewById(R.id.message)).getText().toString());
    }
}
