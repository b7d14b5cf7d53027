package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperRestartToLogin and keeps the activity reachable until it runs.
 */
class MyBalanceLoadRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceLoadRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperRestartToLogin(this.activity);
  }
}
