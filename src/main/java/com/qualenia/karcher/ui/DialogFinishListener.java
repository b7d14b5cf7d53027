/*
 * Dialog button listener that finishes the SMS payment fragment's host activity; getActivity must
 * not be null at click time, or the call throws.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final SmsPaymentFragment fragment;

    DialogFinishListener(SmsPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
