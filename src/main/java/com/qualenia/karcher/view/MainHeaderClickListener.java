/*
 * Click handler that makes the main header open its buy dialog whenever the bound view is clicked.
 */
package com.qualenia.karcher.view;

import android.view.View;

class MainHeaderClickListener implements View.OnClickListener {
    final MainHeaderView_ mainHeaderView;

    MainHeaderClickListener(MainHeaderView_ mainHeaderView) {
        this.mainHeaderView = mainHeaderView;
    }

    @Override
    public void onClick(View v) {
        mainHeaderView.showBuyDialog();
    }
}
