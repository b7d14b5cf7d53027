/*
 * Deferred call posted by DialogPresenter.showNonCancelableMessage. Its title field holds that
 * method's message string. When run, it passes the string to superShowNonCancelableMessage
 * together with the button resource and the listener.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DialogTitleRunnable implements Runnable {
    private final DialogPresenter owner;
    private final String title;
    private final int buttonRes;
    private final DialogInterface.OnClickListener listener;

    DialogTitleRunnable(DialogPresenter owner, String title, int buttonRes, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.title = title;
        this.buttonRes = buttonRes;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.superShowNonCancelableMessage(title, buttonRes, listener);
    }
}
