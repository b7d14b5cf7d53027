/*
 * Routes a click to the dialog's dismissOnly method; MultiButtonDialog.onViewChanged attaches it
 * to the button bound from R.id.cancelBtn.
 */
package com.qualenia.karcher.view;

import android.view.View;

class CancelButtonClickListener implements android.view.View.OnClickListener {
    final MultiButtonDialog dialog;

    CancelButtonClickListener(MultiButtonDialog multiButtonDialog) {
        this.dialog = multiButtonDialog;
    }

    public void onClick(View view) {
        this.dialog.dismissOnly();
    }
}
