/*
 * When run, calls the help activity's static hook to dismiss its logout progress, using the
 * activity captured at construction.
 */
package com.qualenia.karcher.activity;

class HelpRefreshRunnable2 implements Runnable {
    final HelpActivity_ activity;

    HelpRefreshRunnable2(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HelpActivity_.callSuperDismissLogoutProgress(activity);
    }
}
