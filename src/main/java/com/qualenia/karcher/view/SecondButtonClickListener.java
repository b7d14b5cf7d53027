package com.qualenia.karcher.view;

import android.view.View;

/**
 * Routes a click to the dialog's onBillingClicked method; MultiButtonDialog attaches it to the
 * button bound from R.id.secondBtn.
 */
class SecondButtonClickListener implements android.view.View.OnClickListener {
    final MultiButtonDialog dialog;

    SecondButtonClickListener(MultiButtonDialog multiButtonDialog) {
        this.dialog = multiButtonDialog;
    }

    public void onClick(View view) {
        this.dialog.onBillingClicked();
    }
}
