package com.qualenia.karcher.activity;

/**
 * Defers TransactionActivity_.accessHideBusyIndicator and keeps the activity reachable until it runs.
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
    TransactionActivity_.accessHideBusyIndicator(this.activity);
  }
}
