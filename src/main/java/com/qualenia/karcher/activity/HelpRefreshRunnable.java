package com.qualenia.karcher.activity;

/**
 * Defers confirmLogout to whichever thread runs this Runnable.
 */
class HelpRefreshRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpRefreshRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HelpActivity_.callSuperConfirmLogout(this.activity);
    }
}
