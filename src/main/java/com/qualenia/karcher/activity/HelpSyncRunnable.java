package com.qualenia.karcher.activity;

/**
 * Defers showLogoutProgress to whichever thread runs this Runnable.
 */
class HelpSyncRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpSyncRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HelpActivity_.callSuperShowLogoutProgress(this.activity);
    }
}
