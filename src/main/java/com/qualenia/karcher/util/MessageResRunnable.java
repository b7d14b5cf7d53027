package com.qualenia.karcher.util;

/**
 * When run, passes the stored string resource id to the owner's superShowOkDialog.
 */
class MessageResRunnable implements Runnable {
    MessageResRunnable(DialogPresenter owner, int message) {
        this.owner = owner;
        this.message = message;
    }

    final DialogPresenter owner;
    final int message;

    @Override
    public void run() {
        owner.superShowOkDialog(message);
    }
}
