package com.qualenia.karcher.activity;

/**
 * Passes the message id captured at construction to showToast when run.
 */
class HelpTabRunnable implements Runnable {
    final HelpActivity_ activity;
    final int tab;

    HelpTabRunnable(HelpActivity_ activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        HelpActivity_.callSuperShowToast(activity, tab);
    }
}
