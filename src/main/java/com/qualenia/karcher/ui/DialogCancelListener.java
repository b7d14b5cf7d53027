/*
 * Dialog button listener with an empty onClick, so pressing its button triggers no action on the
 * SMS payment fragment.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SmsPaymentFragment fragment;

    DialogCancelListener(SmsPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog just closes.
    }
}
