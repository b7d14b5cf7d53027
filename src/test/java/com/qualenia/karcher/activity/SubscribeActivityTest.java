/*
 * Tests of SubscribeActivity_'s business form. fillBusinessFormBut signs in a consumer, opens the
 * activity with the "userType" extra set, fills every field except the skipped id and taps submit.
 * Passing 0 skips nothing, since Android resource ids are never 0. One test waits for the activity
 * to finish, then checks the result code, the company details on the server and the SUBSCRIBER
 * role. The other checks the error on an empty field and that nothing changed.
 */
package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import com.qualenia.karcher.R;
import com.qualenia.karcher.api.net.UserPresenterImpl;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    static final String EMAIL = "firm@mail.example";
    /**
     * JUnit builds a new instance for each test, so this initializer gives every test its own
     * fresh server.
     */
    StandInServer server = StandIn.fresh();
    SubscribeActivity_ activity;

    /** Opens the business form and fills every field but the one given. */
    void fillBusinessFormBut(int skipped) {
        server.addUser(EMAIL, "Passw0rd!", "Fred", "Firm", "HR", "CONSUMER");
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity_.class).putExtra("userType", 11);
        activity = Robolectric.buildActivity(SubscribeActivity_.class, intent).setup().get();
        // ids and values are parallel arrays paired by index, so both must keep the same order and
        // length.
        int[] ids = {R.id.business_name, R.id.reg_number, R.id.vat_reg_number, R.id.street_1, R.id.city, R.id.country, R.id.post_code, R.id.phone_number};
        String[] values = {"Wash Ltd", "REG-7", "HR123", "Main 1", "Zagreb", "Croatia", "10000", "385911234567"};
        for (int i = 0; i < ids.length; i++)
            if (ids[i] != skipped) ((TextView) activity.findViewById(ids[i])).setText(values[i]);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void businessFormStoresCompanyAndGrantsSubscriber() throws Exception {
        fillBusinessFormBut(0);
        // Works like Screens.await but fails with "timed out" instead of returning false when 10 s
        // pass without the activity finishing.
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<?, ?> company = (Map<?, ?>) server.user(EMAIL).details.get("companyDetails");
        assertEquals("Wash Ltd", company.get("name"));
        assertEquals("HR123", company.get("vatNumber"));
        assertEquals("REG-7", company.get("registrationNumber"));
        // The role is read through the app's own presenter, so the client itself must have taken
        // up the new role.
        assertTrue(UserPresenterImpl.create(activity).hasRole(UserRole.SUBSCRIBER));
    }

    @Test
    public void emptyRequiredFieldIsRefusedWithItsMessage() {
        fillBusinessFormBut(R.id.vat_reg_number);
        // No wait comes before this check, so the error must already be set when performClick
        // returns.
        assertEquals(activity.getString(R.string.must_not_be_empty), ((TextView) activity.findViewById(R.id.vat_reg_number)).getError().toString());
        assertFalse(activity.isFinishing());
        // roles is a list of role names on the server's user.
        assertFalse(server.user(EMAIL).roles.contains("SUBSCRIBER"));
    }
}
