package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click listener that asks to pay with a new card.
 */
class CardListRetryListener implements View.OnClickListener {
    final TokenizedCardListFragment owner;

    CardListRetryListener(TokenizedCardListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmNewCard();
    }
}
