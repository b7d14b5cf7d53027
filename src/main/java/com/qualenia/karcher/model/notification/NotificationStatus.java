/*
 * Notification status values; fromName matches the exact constant name and maps null or unknown
 * text to OTHER.
 */
package com.qualenia.karcher.model.notification;

public enum NotificationStatus {
    PENDING, SUCCESS, ERROR, OTHER;

    public static NotificationStatus fromName(String name) {
        for (NotificationStatus s : NotificationStatus.values()) {
            if (s.name().equals(name)) {
                return s;
            }
        }
        return OTHER;
    }

}
