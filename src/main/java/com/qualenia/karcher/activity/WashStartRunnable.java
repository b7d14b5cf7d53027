package com.qualenia.karcher.activity;

/**
 * Runs confirmLogout for the activity captured at construction.
 */
class WashStartRunnable implements Runnable {
    final WashActivity_ activity;

    WashStartRunnable(WashActivity_ washActivity_) {
        activity = washActivity_;
    }

    @Override
    public void run() {
        WashActivity_.callSuperConfirmLogout(activity);
    }
}
