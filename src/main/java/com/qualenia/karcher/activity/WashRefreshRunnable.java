package com.qualenia.karcher.activity;

/**
 * Runs restartToLogin for the activity captured at construction.
 */
class WashRefreshRunnable implements Runnable {
    final WashActivity_ activity;

    WashRefreshRunnable(WashActivity_ washActivity_) {
        activity = washActivity_;
    }

    @Override
    public void run() {
        WashActivity_.callSuperRestartToLogin(activity);
    }
}
