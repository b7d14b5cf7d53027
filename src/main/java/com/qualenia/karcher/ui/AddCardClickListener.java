package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click listener that asks to pay with the selected saved card.
 */
class AddCardClickListener implements View.OnClickListener {
    final TokenizedCardListFragment owner;

    AddCardClickListener(TokenizedCardListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmWithCard();
    }
}
