/*
 * Swipe-to-refresh handler for NewsFragment: it logs, resets the footer view, then clears and
 * reloads the news through resetAndLoad, in that order.
 */
package com.qualenia.karcher.ui;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsFragment owner;

    NewsRefreshListener(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        Log.d(NewsFragment.TAG, "onRefresh: refreshing news ...");
        this.owner.footerView.reset();
        this.owner.resetAndLoad();
    }
}
