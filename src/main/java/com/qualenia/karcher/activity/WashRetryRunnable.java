package com.qualenia.karcher.activity;

/**
 * Second step of WashDelayedRunnable: passes its activity and position on to
 * WashActivity_.callSuperShowToast.
 */
class WashRetryRunnable
        implements Runnable {
    final WashDelayedRunnable activity;

    WashRetryRunnable(WashDelayedRunnable washdelayedrunnable) {
        activity = washdelayedrunnable;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowToast(activity.activity, activity.position);
    }
}
