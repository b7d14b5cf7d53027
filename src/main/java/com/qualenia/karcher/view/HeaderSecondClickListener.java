/*
 * On a click, ignores which view was clicked and calls the header's openCampaigns.
 */
package com.qualenia.karcher.view;

import android.view.View;

class HeaderSecondClickListener implements View.OnClickListener {
    HeaderSecondClickListener(MainHeaderView_ header) {
        this.header = header;
    }

    final MainHeaderView_ header;

    @Override
    public void onClick(View v) {
        header.openCampaigns();
    }
}
