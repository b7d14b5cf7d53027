package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperHideProgress and keeps the activity reachable until it runs.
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
    MyBalanceActivity_.callSuperHideProgress(this.activity);
  }
}
