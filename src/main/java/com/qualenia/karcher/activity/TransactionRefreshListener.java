/*
 * Swipe-to-refresh handler that resets paging to 0, empties the adapter and the transactions list,
 * then calls loadHeader, so reloaded pages do not append to stale rows.
 */
package com.qualenia.karcher.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

class TransactionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final TransactionActivity activity;

  TransactionRefreshListener(TransactionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.pageNumber = 0;
    activity.adapter.setItems(new ArrayList<>());
    activity.transactions.clear();
    activity.loadHeader();
  }
}
