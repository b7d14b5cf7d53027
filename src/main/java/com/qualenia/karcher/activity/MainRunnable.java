package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperShowRationaleDialog on the main activity.
 */
class MainRunnable
implements Runnable {
    final MainActivity_ activity;

    MainRunnable(MainActivity_ mainActivity_) {
        this.activity = mainActivity_;
    }

    @Override
    public void run() {
        MainActivity_.callSuperShowRationaleDialog(this.activity);
    }
}
