/*
 * Dialog click listener built by the delete-dialog handler; on click it removes the captured
 * number at its captured position through the handler's activity, ignoring which button was
 * pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

import com.qualenia.karcher.model.PhoneNumber;

class PhoneNumberDeleteListener implements DialogInterface.OnClickListener {
    final MyPhonesDeleteDialogHandler handler;
    final PhoneNumber number;
    final int position;

    PhoneNumberDeleteListener(MyPhonesDeleteDialogHandler handler, PhoneNumber number, int position) {
        this.handler = handler;
        this.number = number;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.activity.removeNumber(this.number, this.position);
    }
}
