/*
 * Deferred call posted by DialogPresenter.showMessageWithCancel. It holds the message text, the
 * button resource and the listener. When run, it passes them unchanged to
 * superShowMessageWithCancel, so the inherited dialog code runs on the UI thread.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DialogMessageRunnable implements Runnable {
    private final DialogPresenter owner;
    private final String message;
    private final int buttonRes;
    private final DialogInterface.OnClickListener listener;

    DialogMessageRunnable(DialogPresenter owner, String message, int buttonRes, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.message = message;
        this.buttonRes = buttonRes;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.superShowMessageWithCancel(message, buttonRes, listener);
    }
}
