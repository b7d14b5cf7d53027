/*
 * Click handler for the washer card's action control, forwarding each click to the card view's
 * goThere.
 */
package com.qualenia.karcher.view;

import android.view.View;

class WasherCardActionClickListener implements View.OnClickListener {
    final WasherCardView_ washerCardView;

    WasherCardActionClickListener(WasherCardView_ washerCardView) {
        this.washerCardView = washerCardView;
    }

    @Override
    public void onClick(View v) {
        washerCardView.goThere();
    }
}
