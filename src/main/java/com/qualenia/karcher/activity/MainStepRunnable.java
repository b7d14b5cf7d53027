package com.qualenia.karcher.activity;

/**
 * Runnable that passes its stored index to callSuperShowToast on the main activity.
 */
class MainStepRunnable
implements Runnable {
    final MainActivity_ activity;
    final int index;

    MainStepRunnable(MainActivity_ mainActivity_, int index) {
        this.activity = mainActivity_;
        this.index = index;
    }

    @Override
    public void run() {
        MainActivity_.callSuperShowToast(this.activity, this.index);
    }
}
