package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.access$1400 and keeps the activity reachable until it runs.
 */
class MyBalanceSyncRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceSyncRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.access$1400(this.activity);
  }
}
