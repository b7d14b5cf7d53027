package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperShowProgress and keeps the activity reachable until it runs.
 */
class MyBalanceRefreshTask
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceRefreshTask(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperShowProgress(this.activity);
  }
}
