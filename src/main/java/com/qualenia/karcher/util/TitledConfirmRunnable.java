/*
 * Holds a titled confirmation request: message and title text plus the label id and listener of
 * the positive and negative buttons. On run it forwards all six unchanged, in the same order, to
 * the owner's superShowTitledConfirmDialog.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class TitledConfirmRunnable implements Runnable {
    TitledConfirmRunnable(DialogPresenter owner, String message, String title, int posOption, DialogInterface.OnClickListener posCallback, int negOption, DialogInterface.OnClickListener negCallback) {
        this.owner = owner;
        this.message = message;
        this.title = title;
        this.posOption = posOption;
        this.posCallback = posCallback;
        this.negOption = negOption;
        this.negCallback = negCallback;
    }

    final DialogPresenter owner;
    final String message;
    final String title;
    final int posOption;
    final DialogInterface.OnClickListener posCallback;
    final int negOption;;
    final DialogInterface.OnClickListener negCallback;

    @Override
    public void run() {
        owner.superShowTitledConfirmDialog(message, title, posOption, posCallback, negOption, negCallback);
    }
}
