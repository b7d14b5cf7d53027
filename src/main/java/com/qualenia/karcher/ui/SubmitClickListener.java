/*
 * Routes any click on the bound view to the owner's submit, ignoring which view it was.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ResetPasswordFragment2 owner;

    SubmitClickListener(ResetPasswordFragment2 resetPasswordFragment) {
        owner = resetPasswordFragment;
    }

    public void onClick(View v) {
        owner.submit();
    }
}
