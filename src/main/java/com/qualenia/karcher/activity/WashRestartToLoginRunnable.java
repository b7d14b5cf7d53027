package com.qualenia.karcher.activity;

/**
 * Runs restartToLogin for the activity captured at construction.
 */
class WashRestartToLoginRunnable implements Runnable {
    final WashActivity_ activity;

    WashRestartToLoginRunnable(WashActivity_ washActivity_) {
        activity = washActivity_;
    }

    @Override
    public void run() {
        WashActivity_.callSuperRestartToLogin(activity);
    }
}
