/*
 * Click handler for a card row's edit control, forwarding each click to the row's item click
 * handling.
 */
package com.qualenia.karcher.view;

import android.view.View;

class CreditCardEditClickListener implements View.OnClickListener {
    final CreditCardItemWithDeletion_ item;

    CreditCardEditClickListener(CreditCardItemWithDeletion_ item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.onItemClick();
    }
}
