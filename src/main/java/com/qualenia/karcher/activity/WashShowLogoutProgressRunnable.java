/*
 * Defers callSuperShowLogoutProgress on the captured wash activity until whichever thread runs
 * this.
 */
package com.qualenia.karcher.activity;

class WashShowLogoutProgressRunnable
implements Runnable {
    final WashActivity_ activity;

    WashShowLogoutProgressRunnable(WashActivity_ washActivity_) {
        this.activity = washActivity_;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowLogoutProgress(this.activity);
    }
}
