/*
 * On a click, ignores which view was clicked and calls the container's sendRefreshBroadcast.
 */
package com.qualenia.karcher.view;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {
    ContainerClickListener(MainRecyclerContainer_ container) {
        this.container = container;
    }

    final MainRecyclerContainer_ container;

    @Override
    public void onClick(View v) {
        container.sendRefreshBroadcast();
    }
}
