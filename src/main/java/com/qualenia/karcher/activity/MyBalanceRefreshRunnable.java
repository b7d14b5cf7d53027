package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperDismissLogoutProgress and keeps the activity reachable until it runs.
 */
class MyBalanceRefreshRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceRefreshRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperDismissLogoutProgress(this.activity);
  }
}
