package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click listener that forwards taps to the fragment's onDetail.
 */
class DetailClickListener implements View.OnClickListener {
    final TokenizedCardListFragment owner;

    DetailClickListener(TokenizedCardListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onDetail();
    }
}
