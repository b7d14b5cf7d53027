/*
 * Carries one Notification2 to ProcessingFragment.callSuperDisplayResult when run; both fields are
 * set once in the constructor and never changed.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.notification.Notification2;

class NotificationRunnable implements Runnable {
    final Notification2 notification;
    final ProcessingFragment owner;

    NotificationRunnable(ProcessingFragment owner, Notification2 notification) {
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public void run() {
        ProcessingFragment.callSuperDisplayResult(this.owner, this.notification);
    }
}
