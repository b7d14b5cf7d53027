package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.notification.Notification2;

class WashDeliverNotificationRunnable
    implements Runnable
{

    final WashActivity_ activity;
    final Notification2 notification;

    /**
     * Keeps the notification given at construction and forwards it unchanged to callSuperDeliverNotification when
     * run.
     */
    WashDeliverNotificationRunnable(WashActivity_ activity1, Notification2 notification1)
    {
        activity = activity1;
        notification = notification1;
    }

    @Override
    public void run()
    {
        WashActivity_.callSuperDeliverNotification(activity, notification);
    }
}
