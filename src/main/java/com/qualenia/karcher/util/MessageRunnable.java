package com.qualenia.karcher.util;

/**
 * When run, passes a ready-made string, not a resource id, to superShowMessage.
 */
class MessageRunnable implements Runnable {
    MessageRunnable(DialogPresenter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    final DialogPresenter owner;
    final String message;

    @Override
    public void run() {
        owner.superShowMessage(message);
    }
}
