package com.qualenia.karcher.activity;

/**
 * Runs confirmLogout for the activity captured at construction.
 */
class WashConfirmLogoutRunnable implements Runnable {
    final WashActivity_ activity;

    WashConfirmLogoutRunnable(WashActivity_ washActivity_) {
        activity = washActivity_;
    }

    @Override
    public void run() {
        WashActivity_.callSuperConfirmLogout(activity);
    }
}
