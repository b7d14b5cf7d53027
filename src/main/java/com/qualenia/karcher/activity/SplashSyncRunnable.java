package com.qualenia.karcher.activity;

class SplashSyncRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashSyncRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.access$1500 on whichever thread runs this.
        SplashActivity_.access$1500(activity);
    }
}
