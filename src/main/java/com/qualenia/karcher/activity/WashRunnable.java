package com.qualenia.karcher.activity;

/**
 * Runs WashActivity_.callSuperShowProgress on the given activity when executed.
 */
class WashRunnable implements Runnable {

    final WashActivity_ washActivity_;

    WashRunnable(WashActivity_ washActivity_2) {
        this.washActivity_ = washActivity_2;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowProgress(washActivity_);
    }
}
