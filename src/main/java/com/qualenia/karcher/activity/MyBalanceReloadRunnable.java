package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperShowLoyalties and keeps the activity reachable until it runs.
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
    MyBalanceActivity_.callSuperShowLoyalties(this.activity);
  }
}
