/*
 * Dialog button handler that hides the keyboard and submits the text typed into the SMS fragment's
 * code input for confirmation.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    final SmsConfirmationFragment fragment;

    ResetPasswordClickListener(SmsConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.hideKeyboard();
        String code = fragment.codeInput.getText().toString();
        fragment.confirmCode(code);
    }
}
