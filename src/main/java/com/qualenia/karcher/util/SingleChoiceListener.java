/*
 * Reacts to a tap on a single-choice list item by closing the dialog first, then passing the
 * tapped item's zero-based index to the callback's onProgress.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

import com.qualenia.karcher.callbacks.StatusCallback;

class SingleChoiceListener implements DialogInterface.OnClickListener {
    SingleChoiceListener(DialogHelper owner, StatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    final DialogHelper owner;
    final StatusCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onProgress(which);
    }
}
