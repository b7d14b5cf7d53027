package com.qualenia.karcher.activity;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Moves a toast onto the main thread from whatever thread runs it. The message id is carried
 * through unchanged.
 */
class WashToastRunnable
        implements Runnable {
    final WashActivity_ activity;
    final int messageId;

    WashToastRunnable(WashActivity_ activity_, int i) {
        activity = activity_;
        messageId = i;
    }

    @Override
    public void run() {
        UiThreadExecutor.runTask("", new WashShowToastRunnable(this), 0L);
    }
}
