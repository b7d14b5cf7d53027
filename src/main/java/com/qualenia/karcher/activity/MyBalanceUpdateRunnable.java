package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperConfirmLogout and keeps the activity reachable until it runs.
 */
class MyBalanceUpdateRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceUpdateRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperConfirmLogout(this.activity);
  }
}
