/*
 * Dialog button listener that ignores which button was pressed and sends a back press to the login
 * activity held by the given ResetPasswordFragment.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DialogBackListener implements DialogInterface.OnClickListener {

    final ResetPasswordFragment fragment;

    DialogBackListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.loginActivity.onBackPressed();
    }
}
