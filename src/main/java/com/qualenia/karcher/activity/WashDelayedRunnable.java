package com.qualenia.karcher.activity;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Moves work onto the main thread from whatever thread runs it. The position is carried through
 * unchanged.
 */
class WashDelayedRunnable
        implements Runnable {
    final WashActivity_ activity;
    final int position;

    WashDelayedRunnable(WashActivity_ activity_, int i) {
        activity = activity_;
        position = i;
    }

    @Override
    public void run() {
        UiThreadExecutor.runTask("", new WashRetryRunnable(this), 0L);
    }
}
