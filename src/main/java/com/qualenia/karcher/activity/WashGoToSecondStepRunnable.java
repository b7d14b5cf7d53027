package com.qualenia.karcher.activity;

class WashGoToSecondStepRunnable
        implements Runnable {
    final WashActivity_ activity;

    WashGoToSecondStepRunnable(WashActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to WashActivity_.callSuperGoToSecondStep on whichever thread runs this.
        WashActivity_.callSuperGoToSecondStep(activity);
    }
}
