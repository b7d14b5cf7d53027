/*
 * Holds a MyPhonesActivity_ from construction so that showing the logout progress can be queued as
 * a Runnable; the activity stays referenced while the task is pending.
 */
package com.qualenia.karcher.activity;

class MyPhonesRefreshRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesRefreshRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.callSuperShowLogoutProgress on whichever thread runs this.
        MyPhonesActivity_.callSuperShowLogoutProgress(activity);
    }
}
