package com.qualenia.karcher.activity;

/**
 * Defers restartToLogin to whichever thread runs this Runnable.
 */
class HelpLoadRunnable implements Runnable {
    final HelpActivity_ activity;

    HelpLoadRunnable(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HelpActivity_.callSuperRestartToLogin(this.activity);
    }
}
