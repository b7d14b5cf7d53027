package com.qualenia.karcher.activity;

/**
 * Second step of WashToastRunnable: passes its activity and message id on to
 * WashActivity_.callSuperShowToast.
 */
class WashShowToastRunnable
        implements Runnable {
    final WashToastRunnable activity;

    WashShowToastRunnable(WashToastRunnable toastRunnable) {
        activity = toastRunnable;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowToast(activity.activity, activity.messageId);
    }
}
