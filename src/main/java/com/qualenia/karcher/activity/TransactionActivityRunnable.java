package com.qualenia.karcher.activity;

/**
 * The position is copied at construction, so it stays fixed until run().
 */
class TransactionActivityRunnable implements Runnable {
  final TransactionActivity_ activity;
  final int val$position;

  TransactionActivityRunnable(TransactionActivity_ activity,int position) {
    this.activity = activity;
    val$position = position;
  }

  public void run() {
    TransactionActivity_.accessSetLoadingVisibility(activity, val$position);
  }
}
