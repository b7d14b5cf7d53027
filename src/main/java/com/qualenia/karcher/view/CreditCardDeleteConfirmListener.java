/*
 * Confirm button handler for card deletion: it tells the item to remove itself and then dismisses
 * the dialog.
 */
package com.qualenia.karcher.view;

import android.content.DialogInterface;

class CreditCardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CreditCardItemWithDeletion item;

    CreditCardDeleteConfirmListener(CreditCardItemWithDeletion item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.removeItem();
        dialog.dismiss();
    }
}
