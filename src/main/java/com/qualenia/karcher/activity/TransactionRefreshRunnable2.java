package com.qualenia.karcher.activity;

/**
 * Defers TransactionActivity_.access$1800 and keeps the activity reachable until it runs.
 */
class TransactionRefreshRunnable2
  implements Runnable
{
  final TransactionActivity_ activity;
  
  TransactionRefreshRunnable2(TransactionActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    TransactionActivity_.access$1800(this.activity);
  }
}
