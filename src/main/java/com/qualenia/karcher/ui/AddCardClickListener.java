package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click listener that forwards taps to the fragment's onAddClick.
 */
class AddCardClickListener implements View.OnClickListener {
    final TokenizedCardListFragment owner;

    AddCardClickListener(TokenizedCardListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onAddClick();
    }
}
