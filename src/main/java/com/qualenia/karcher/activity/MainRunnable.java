package com.qualenia.karcher.activity;

/**
 * Runnable that calls access$1300 on the main activity.
 */
class MainRunnable
implements Runnable {
    final MainActivity_ activity;

    MainRunnable(MainActivity_ mainActivity_) {
        this.activity = mainActivity_;
    }

    @Override
    public void run() {
        MainActivity_.access$1300(this.activity);
    }
}
