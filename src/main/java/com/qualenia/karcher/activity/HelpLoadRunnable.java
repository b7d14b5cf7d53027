package com.qualenia.karcher.activity;

/**
 * Defers a call to loadHelp to whichever thread runs this Runnable.
 */
class HelpLoadRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpLoadRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadHelp();
    }
}
