/*
 * Click handler for the washer card as a whole, forwarding each click to the card view's
 * wholeLayout method.
 */
package com.qualenia.karcher.view;

import android.view.View;

class WasherCardClickListener implements View.OnClickListener {
    final WasherCardView_ washerCardView;

    WasherCardClickListener(WasherCardView_ washerCardView) {
        this.washerCardView = washerCardView;
    }

    @Override
    public void onClick(View view) {
        washerCardView.wholeLayout();
    }
}
