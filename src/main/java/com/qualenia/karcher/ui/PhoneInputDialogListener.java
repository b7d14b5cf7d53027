/*
 * Dialog button listener that submits the entered phone number to the SMS payment fragment, along
 * with the input's full number and save-number choice.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

import com.qualenia.karcher.view.dialog.PhoneNumberInput;

class PhoneInputDialogListener implements DialogInterface.OnClickListener {
    final SmsPaymentFragment fragment;
    final PhoneNumberInput input;

    PhoneInputDialogListener(SmsPaymentFragment fragment, PhoneNumberInput input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // An empty entry returns here, so submitPhoneNumber is never called with blank input.
        if (input.getText().isEmpty()) {
            return;
        }
        fragment.submitPhoneNumber(input.getFullNumber(), input.getSaveNumber());
    }
}
