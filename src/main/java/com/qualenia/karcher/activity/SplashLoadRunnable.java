package com.qualenia.karcher.activity;

class SplashLoadRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashLoadRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperPromptLocationPermission on whichever thread runs this.
        SplashActivity_.callSuperPromptLocationPermission(activity);
    }
}
