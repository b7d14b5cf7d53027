/*
 * Sets up SessionService on creation: it gets the notification manager, builds the REST client and
 * registers its error handler. It then listens for sessionFinished broadcasts, which end the
 * session, until onDestroy unregisters the receiver.
 */
package com.qualenia.karcher.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.qualenia.karcher.api.SessionRestClient;

public final class SessionService_ extends SessionService {

    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver sessionFinishedReceiver = new SessionFinishedReceiver(this);

    private void initService() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        intentFilter.addAction("sessionFinished");
        sessionBus = new SessionRestClient(this);
        // registerHandler uses sessionBus, so it must come after the client is built.
        registerHandler();
    }

    @Override
    public void onCreate() {
        initService();
        super.onCreate();
        registerReceiver(sessionFinishedReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(sessionFinishedReceiver);
        super.onDestroy();
    }

}
