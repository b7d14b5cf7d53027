package com.qualenia.karcher.util;

/**
 * When run, shows the owner's terms dialog.
 */
class DismissRunnable implements Runnable {
    DismissRunnable(DialogPresenter owner) {
        this.owner = owner;
    }

    final DialogPresenter owner;

    @Override
    public void run() {
        owner.superShowTermsDialog();
    }
}
