package com.qualenia.karcher.activity;

/**
 * Defers TransactionActivity_.accessStopRefreshing and keeps the activity reachable until it runs.
 */
class TransactionUpdateRunnable
  implements Runnable
{
  final TransactionActivity_ activity;
  
  TransactionUpdateRunnable(TransactionActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    TransactionActivity_.accessStopRefreshing(this.activity);
  }
}
