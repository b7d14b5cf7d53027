/*
 * On a click, ignores which view was clicked and calls the header's showBuyDialog.
 */
package com.qualenia.karcher.view;

import android.view.View;

class HeaderFirstClickListener implements View.OnClickListener {
    HeaderFirstClickListener(MainHeaderView_ header) {
        this.header = header;
    }

    final MainHeaderView_ header;

    @Override
    public void onClick(View v) {
        header.showBuyDialog();
    }
}
