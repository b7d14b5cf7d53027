package com.qualenia.karcher.activity;

class SplashReloadRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashReloadRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperShowProgress on whichever thread runs this.
        SplashActivity_.callSuperShowProgress(activity);
    }
}
