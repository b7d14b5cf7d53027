package com.qualenia.karcher.activity;

class SplashHideProgressRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashHideProgressRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperHideProgress on whichever thread runs this.
        SplashActivity_.callSuperHideProgress(activity);
    }
}
