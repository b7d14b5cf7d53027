package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.access$1200 and keeps the activity reachable until it runs.
 */
class MyBalanceReloadRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceReloadRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.access$1200(this.activity);
  }
}
