/*
 * Notification channel values; fromName matches the exact constant name and maps null or unknown
 * text to OTHER.
 */
package com.qualenia.karcher.rest.dto;

public enum NotificationChannel2 {

    ANDROID_DEVICE, IOS_DEVICE, SMS, EMAIL, OTHER;

    public static NotificationChannel2 fromName(String name) {
        for (NotificationChannel2 s : NotificationChannel2.values()) {
            if (s.name().equals(name)) {
                return s;
            }
        }
        return OTHER;
    }
}
