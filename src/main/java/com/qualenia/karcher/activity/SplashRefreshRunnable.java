package com.qualenia.karcher.activity;

class SplashRefreshRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashRefreshRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperHideProgress on whichever thread runs this.
        SplashActivity_.callSuperHideProgress(activity);
    }
}
