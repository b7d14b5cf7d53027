package com.qualenia.karcher.activity;

/**
 * Defers MyBalanceActivity_.callSuperShowLogoutProgress and holds a strong reference to the activity until then.
 */
class MyBalanceRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  
  MyBalanceRunnable(MyBalanceActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperShowLogoutProgress(this.activity);
  }
}
