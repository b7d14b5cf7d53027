/*
 * Deferred call posted by DialogPresenter.showNonCancelableDialog. It captures the message
 * resource, the button resource and the listener. When run, it passes them unchanged to
 * superShowNonCancelableDialog, so the inherited dialog code runs on the UI thread.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DialogMessageResRunnable implements Runnable {
    private final DialogPresenter owner;
    private final int messageRes;
    private final int buttonRes;
    private final DialogInterface.OnClickListener listener;

    DialogMessageResRunnable(DialogPresenter owner, int messageRes, int buttonRes, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.superShowNonCancelableDialog(messageRes, buttonRes, listener);
    }
}
