package com.qualenia.karcher.activity;

/**
 * Runs WashActivity_.callSuperShowProgress on the given activity when executed.
 */
class WashShowProgressRunnable implements Runnable {

    final WashActivity_ washActivity_;

    WashShowProgressRunnable(WashActivity_ washActivity_2) {
        this.washActivity_ = washActivity_2;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowProgress(washActivity_);
    }
}
