/*
 * Stores a message id, a positive button id and that button's listener. Running it later passes
 * them unchanged, in the same order, to the owner's superShowPositiveDialog.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class PositiveDialogRunnable implements Runnable {
    PositiveDialogRunnable(DialogPresenter owner, int message, int ok, DialogInterface.OnClickListener onYes) {
        this.owner = owner;
        this.message = message;
        this.ok = ok;
        this.onYes = onYes;
    }

    final DialogPresenter owner;
    final int message;
    final int ok;
    final DialogInterface.OnClickListener onYes;

    @Override
    public void run() {
        owner.superShowPositiveDialog(message, ok, onYes);
    }
}
