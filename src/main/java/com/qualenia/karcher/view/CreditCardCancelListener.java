/*
 * Dialog button handler for the cancel choice: a click only dismisses the dialog and leaves the
 * card item untouched.
 */
package com.qualenia.karcher.view;

import android.content.DialogInterface;

class CreditCardCancelListener implements DialogInterface.OnClickListener {
    final CreditCardItemWithDeletion item;

    CreditCardCancelListener(CreditCardItemWithDeletion item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
