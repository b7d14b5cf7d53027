/*
 * Click handler for a card row's delete control; it asks the row to confirm the deletion instead
 * of deleting directly.
 */
package com.qualenia.karcher.view;

import android.view.View;

class CreditCardDeleteClickListener implements View.OnClickListener {
    final CreditCardItemWithDeletion_ item;

    CreditCardDeleteClickListener(CreditCardItemWithDeletion_ item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.confirmDeletion();
    }
}
