package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click listener that forwards taps to the fragment's onRetry.
 */
class RetryClickListener implements View.OnClickListener {
    final TokenizedCardListFragment owner;

    RetryClickListener(TokenizedCardListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onRetry();
    }
}
