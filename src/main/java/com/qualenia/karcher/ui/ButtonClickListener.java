/*
 * Forwards any click to the given TokenizedCardListFragment's showTerms, whatever view was
 * clicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final TokenizedCardListFragment target;

    ButtonClickListener(TokenizedCardListFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View view) {
        this.target.showTerms();
    }
}
