package com.qualenia.karcher.activity;

/**
 * The visibility is copied at construction, so it stays fixed until run().
 */
class TransactionActivityRunnable implements Runnable {
  final TransactionActivity_ activity;
  final int visibility;

  TransactionActivityRunnable(TransactionActivity_ activity,int visibility) {
    this.activity = activity;
    this.visibility = visibility;
  }

  public void run() {
    TransactionActivity_.accessSetLoadingVisibility(activity, visibility);
  }
}
