/*
 * Supplies MessagingService's dependencies and moves notification building off the calling thread.
 * onCreate fills in the settings store, the notification manager and the token handler before the
 * Firebase base class starts, so later message handling finds them set. showNotification is queued
 * as a background task, and its exceptions go to the default uncaught handler.
 */
package com.qualenia.karcher.service;

import android.app.NotificationManager;

import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.model.notification.Notification2;
import com.qualenia.karcher.net.SettingsStore;

import org.androidannotations.api.BackgroundExecutor;

public final class MessagingService_ extends MessagingService {

    private void initDependencies() {
        store = new SettingsStore(this);
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        notificationManager = (NotificationManager) getSystemService("notification");
        tokenHandler = BackgroundTokenUpdater.create(this);
    }

    // Shows the notification from a background task.
    @Override
    void showNotification(final Notification2 notification, final int notificationID) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MessagingService_.super.showNotification(notification, notificationID);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    @Override
    public void onCreate() {
        initDependencies();
        super.onCreate();
    }

}
