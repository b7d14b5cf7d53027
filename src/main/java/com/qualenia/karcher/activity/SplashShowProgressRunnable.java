package com.qualenia.karcher.activity;

class SplashShowProgressRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashShowProgressRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperShowProgress on whichever thread runs this.
        SplashActivity_.callSuperShowProgress(activity);
    }
}
