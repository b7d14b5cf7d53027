package com.qualenia.karcher.util;

/**
 * When run, calls the owner's superShowErrorOnce with the stored id.
 */
class IntArgRunnable implements Runnable {
    IntArgRunnable(DialogPresenter owner, int message) {
        this.owner = owner;
        this.message = message;
    }

    final DialogPresenter owner;
    final int message;

    @Override
    public void run() {
        owner.superShowErrorOnce(message);
    }
}
