/*
 * Packages a SplashActivity_ as a Runnable with no other state, so every run repeats one call and
 * the activity stays reachable while queued.
 */
package com.qualenia.karcher.activity;

class SplashPromptLocationPermissionRunnable
        implements Runnable {
    final SplashActivity_ activity;

    SplashPromptLocationPermissionRunnable(SplashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to SplashActivity_.callSuperPromptLocationPermission on whichever thread runs this.
        SplashActivity_.callSuperPromptLocationPermission(activity);
    }
}
