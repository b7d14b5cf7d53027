package com.qualenia.karcher.activity;

/**
 * Runs WashActivity_.access$2500 on the given activity when executed.
 */
class WashRunnable implements Runnable {

    final WashActivity_ washActivity_;

    WashRunnable(WashActivity_ washActivity_2) {
        this.washActivity_ = washActivity_2;
    }

    @Override
    public void run() {
        WashActivity_.access$2500(washActivity_);
    }
}
