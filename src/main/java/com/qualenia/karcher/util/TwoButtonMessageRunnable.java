/*
 * Keeps a two-button message request: the text plus a label id and listener for each of the
 * positive and negative buttons. On run it forwards the five values unchanged, in order, to the
 * owner's superShowTwoButtonMessage.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class TwoButtonMessageRunnable implements Runnable {
    TwoButtonMessageRunnable(DialogPresenter owner, String message, int posOption, DialogInterface.OnClickListener posCallback, int negOption, DialogInterface.OnClickListener negCallback) {
        this.owner = owner;
        this.message = message;
        this.posOption = posOption;
        this.posCallback = posCallback;
        this.negOption = negOption;;
        this.negCallback = negCallback;
    }

    final DialogPresenter owner;
    final String message;
    final int posOption;
    final DialogInterface.OnClickListener posCallback;
    final int negOption;;
    final DialogInterface.OnClickListener negCallback;

    @Override
    public void run() {
        owner.superShowTwoButtonMessage(message, posOption, posCallback, negOption, negCallback);
    }
}
