/*
 * Hands out notification IDs that keep rising across app runs by storing the last one in
 * SettingsStore.
 */
package com.qualenia.karcher.model.notification;

import com.qualenia.karcher.net.SettingsStore;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationIdGenerator {

    private static final AtomicInteger idCounter = new AtomicInteger(0);

    public static int getID(SettingsStore settingsStore) {
        int notificationCount = settingsStore.getNotificationCount().get();
        // If 4 is stored, the counter is reset to 4, then 5 is saved and returned.
        idCounter.set(notificationCount);
        settingsStore.getNotificationCount().put(idCounter.incrementAndGet());
        return idCounter.get();
    }

}
