package com.qualenia.karcher.activity;

/**
 * Defers TransactionActivity_.accessRefreshDrawerHeader and keeps the activity reachable until it runs.
 */
class TransactionRunnable2
  implements Runnable
{
  final TransactionActivity_ activity;
  
  TransactionRunnable2(TransactionActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    TransactionActivity_.accessRefreshDrawerHeader(this.activity);
  }
}
