/*
 * Routes a click to the dialog's onCancelClicked method; MultiButtonDialog attaches it to the
 * button bound from R.id.firstBtn.
 */
package com.qualenia.karcher.view;

import android.view.View;

class FirstButtonClickListener implements android.view.View.OnClickListener {
    final MultiButtonDialog dialog;

    FirstButtonClickListener(MultiButtonDialog multiButtonDialog) {
        this.dialog = multiButtonDialog;
    }

    public void onClick(View view) {
        this.dialog.onCancelClicked();
    }
}
