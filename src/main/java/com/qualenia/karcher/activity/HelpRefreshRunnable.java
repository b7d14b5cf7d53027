package com.qualenia.karcher.activity;

/**
 * Defers a call to refreshContent to whichever thread runs this Runnable.
 */
class HelpRefreshRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpRefreshRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshContent();
    }
}
