package com.qualenia.karcher.activity;

/**
 * Defers a call to syncHelp to whichever thread runs this Runnable.
 */
class HelpSyncRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpSyncRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.syncHelp();
    }
}
