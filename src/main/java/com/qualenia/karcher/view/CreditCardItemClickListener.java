/*
 * Click handler that forwards any click on the card row view to the row's onItemClick.
 */
package com.qualenia.karcher.view;

import android.view.View;

class CreditCardItemClickListener implements View.OnClickListener {
    final CreditCardItem_ item;

    CreditCardItemClickListener(CreditCardItem_ item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.onItemClick();
    }
}
