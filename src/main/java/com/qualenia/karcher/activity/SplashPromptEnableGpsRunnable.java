package com.qualenia.karcher.activity;

class SplashPromptEnableGpsRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashPromptEnableGpsRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperPromptEnableGps on whichever thread runs this.
        SplashActivity_.callSuperPromptEnableGps(activity);
    }
}
