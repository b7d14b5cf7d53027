/*
 * Handles the extra button of the single-choice dialog. It closes the clicked dialog, then reports
 * completion through the callback's onComplete, whatever the which value is.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

import com.qualenia.karcher.callbacks.StatusCallback;

class NegativeClickListener implements DialogInterface.OnClickListener {
    NegativeClickListener(DialogHelper owner, StatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    final DialogHelper owner;
    final StatusCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onComplete();
    }
}
