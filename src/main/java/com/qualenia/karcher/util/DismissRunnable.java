package com.qualenia.karcher.util;

/**
 * When run, closes the owner's current dialog and does nothing else.
 */
class DismissRunnable implements Runnable {
    DismissRunnable(DialogPresenter owner) {
        this.owner = owner;
    }

    final DialogPresenter owner;

    @Override
    public void run() {
        owner.dismissCurrentDialog();
    }
}
