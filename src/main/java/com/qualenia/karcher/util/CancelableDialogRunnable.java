/*
 * Captures the arguments of a cancelable-dialog request. Running it later hands the message id,
 * button id, cancel flag and listener unchanged, in the same order, to the owner's
 * superShowCancelableDialog.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class CancelableDialogRunnable implements Runnable {
    CancelableDialogRunnable(DialogPresenter owner, int message, int ok, boolean cancelable, DialogInterface.OnClickListener onYes) {
        this.owner = owner;
        this.message = message;
        this.ok = ok;
        this.cancelable = cancelable;
        this.onYes = onYes;
    }

    final DialogPresenter owner;
    final int message;
    final int ok;
    final boolean cancelable;
    final DialogInterface.OnClickListener onYes;

    @Override
    public void run() {
        owner.superShowCancelableDialog(message, ok, cancelable, onYes);
    }
}
