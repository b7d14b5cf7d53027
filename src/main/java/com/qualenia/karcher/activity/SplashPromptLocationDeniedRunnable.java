/*
 * Keeps a strong reference to the activity from construction until this Runnable is run or
 * discarded, so a queued instance keeps that SplashActivity_ reachable.
 */
package com.qualenia.karcher.activity;

class SplashPromptLocationDeniedRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashPromptLocationDeniedRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperPromptLocationDenied on whichever thread runs this.
        SplashActivity_.callSuperPromptLocationDenied(activity);
    }
}
