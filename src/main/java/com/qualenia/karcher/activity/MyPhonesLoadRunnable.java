/*
 * Holds a MyPhonesActivity_ from construction so that dismissing the logout progress can be queued
 * as a Runnable; the activity stays referenced while the task is pending.
 */
package com.qualenia.karcher.activity;

class MyPhonesLoadRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesLoadRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.callSuperDismissLogoutProgress on whichever thread runs this.
        MyPhonesActivity_.callSuperDismissLogoutProgress(activity);
    }
}
