/*
 * Receives Firebase data messages, turns them into notification models and handles them by type.
 * Loyalty messages become system notifications. Buy-token messages whose status is not pending are
 * rebroadcast locally as a purchase confirmation, and other types are ignored. The notification
 * manager, token handler and settings store are not set here and must be filled before messages
 * arrive, as MessagingService_ does in onCreate. When the token is refreshed, the service logs the
 * current token and asks the token handler to update it.
 */
package com.qualenia.karcher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.net.PushTokenManager;
import com.qualenia.karcher.model.notification.BuyTokensNotification;
import com.qualenia.karcher.model.notification.LoyaltyNotification;
import com.qualenia.karcher.model.notification.Notification2;
import com.qualenia.karcher.model.notification.NotificationFactory;
import com.qualenia.karcher.model.notification.NotificationIdGenerator;
import com.qualenia.karcher.model.notification.NotificationStatus;
import com.qualenia.karcher.net.SettingsStore;

import java.io.IOException;
import java.util.Map;

import org.parceler.Parcels;

public class MessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = MessagingService.class.getSimpleName();

    NotificationManager notificationManager;
    PushTokenManager tokenHandler;
    SettingsStore store;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.i(LOG_TAG, data.toString());

        // An IOException from the factory and a null result both end handling with nothing shown
        // or sent.
        Notification2 notification = null;
        try {
            notification = NotificationFactory.parse(data, getApplicationContext());
        } catch (IOException e) {
            Log.e(LOG_TAG, "onMessageReceived: ", e);
        }

        if (notification == null) {
            return;
        }

        if (notification instanceof LoyaltyNotification) {
            Log.d(LOG_TAG, "Got loyalty notification.");
            // The id comes from the generator, which is backed by the settings store. notify
            // replaces any shown notification that has the same id.
            showNotification(notification, NotificationIdGenerator.getID(store));
        } else if (notification instanceof BuyTokensNotification) {
            if (((BuyTokensNotification) notification).getStatus() == NotificationStatus.PENDING) {
                //Do not show notifications with pending status.
                return;
            }

            Log.d(LOG_TAG, "Notification received: " + notification.toString());

            // Receivers listen for the "purchase confirmation" action and must unwrap the
            // Parceler-wrapped model found under "confirmation".
            Intent purchaseConfirmationIntent = new Intent("purchase confirmation");

            purchaseConfirmationIntent.putExtra("confirmation", Parcels.wrap(notification));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseConfirmationIntent);

        }
    }

    void showNotification(Notification2 notification, int notificationID) {

        String channelId = "OREO_NOTIFICATION_CHANNEL_1";
        String channelName = "Notifications";


        // Notification channels exist only from Android O. The same channel is created again for
        // each notification, and recreating a channel with unchanged values does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId) // payload that will be displayed
                .setSmallIcon(R.drawable.ic_tokens_white)
                .setContentTitle(getString(R.string.app_name)) // displayed on the first row in the notification UI
                .setContentText(notification.generateDescription()) // displayed on the second row in the notification UI
                .setAutoCancel(true)  //automatically removes the notification when the user taps it
                .setColor(Color.WHITE); // the accent color that will be applied to the small notification icon.

        // The big-text style shows the same description in full when the notification is expanded,
        // and building through the style builds the wrapped builder.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(notification.generateDescription());

        Notification notificationCompat = bigTextStyle.build();

        // Sends variables to the notification manager, and lets it know which notification to show.
        // will replace the old notification -> Id
        notificationManager.notify(notificationID, notificationCompat);
    }


    @Override
    public void onNewToken(String s) {
        // The token logged is read from FirebaseInstanceId, not from the argument, and updateToken
        // is called with no parameters.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(LOG_TAG, "Refreshed token: " + refreshedToken);

        tokenHandler.updateToken();
    }
}
