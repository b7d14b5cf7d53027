/*
 * Click handler that forwards every click to sendLoadMoreBroadcast on the NewsFooterView_ passed
 * in at construction.
 */
package com.qualenia.karcher.view;

import android.view.View;

class NewsFooterClickListener implements View.OnClickListener {
    final NewsFooterView_ view;

    NewsFooterClickListener(NewsFooterView_ newsFooterView_) {
        view = newsFooterView_;
    }

    @Override
    public void onClick(View view1) {
        view.sendLoadMoreBroadcast();
    }
}
