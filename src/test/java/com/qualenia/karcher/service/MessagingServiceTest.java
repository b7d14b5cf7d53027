/*
 * Tests the push service by calling onMessageReceived and onNewToken directly, the way FCM would,
 * on a service built by Robolectric after the server reset. A loyalty message must post a
 * notification on the named channel, with text built from the token count in its data. A new token
 * must register one device endpoint for the signed-in user on the server, and the next token must
 * update that entry in place. The effects arrive asynchronously, so each check asserts on the
 * result of Screens.await.
 */
package com.qualenia.karcher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.qualenia.karcher.activity.Screens;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.User;

/** Push: FCM's part (delivering a message or a new token) is done by calling the service as FCM would. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private MessagingService_ service;

    @Before
    public void start() {
        server = StandIn.fresh();
        // create() runs the service's onCreate before any message or token is delivered.
        service = Robolectric.buildService(MessagingService_.class).create().get();
    }

    /**
     * The Bundle holds only the type and data keys; data carries the whole JSON payload as one
     * string.
     */
    private static RemoteMessage message(String type, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", data);
        return new RemoteMessage(bundle);
    }

    @Test
    public void loyaltyRewardPostsNotification() {
        service.onMessageReceived(message("LOYALTY_REWARD",
                "{\"tokens\":5,\"campaignName\":\"Summer\",\"companyName\":\"Blue Foam\",\"tokenCurrency\":\"BF\"}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screens.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("OREO_NOTIFICATION_CHANNEL_1", notification.getChannelId());
        // With tokens 5 in the data the text reads "You received 5 reward tokens."; the campaign,
        // company and currency fields are not checked.
        assertEquals("You received 5 reward tokens.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** FCM stores the token it issued where FirebaseInstanceId reads it, then calls onNewToken. */
    private void newToken(String token) {
        // Written with commit, which is synchronous, so the entry is stored before onNewToken
        // runs.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|100000000000|*", "{\"token\":\"" + token + "\",\"appVersion\":\"1\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").commit();
        service.onNewToken(token);
    }

    @Test
    public void newTokenRegistersOneEndpointAndTheNextUpdatesIt() {
        User user = server.addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        StandIn.signIn(app, "ana@mail.example");
        // This is the server's own list for the user, so the awaits below see entries as the
        // service's requests change it.
        List<Map<String, Object>> endpoints = user.endpoints;

        newToken("token-1");
        assertTrue(Screens.await(() -> endpoints.size() == 1));
        Object id = endpoints.get(0).get("id");
        assertEquals("ANDROID_DEVICE", endpoints.get(0).get("endpointType"));

        newToken("token-2");
        // The second token must change the value of the existing entry: one endpoint remains, with
        // the same id, so the service updated it and did not add a new one.
        assertTrue(Screens.await(() -> "token-2".equals(endpoints.get(0).get("value"))));
        assertEquals(1, endpoints.size());
        assertEquals(id, endpoints.get(0).get("id"));
    }
}
