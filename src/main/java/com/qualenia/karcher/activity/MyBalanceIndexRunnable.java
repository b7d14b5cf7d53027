package com.qualenia.karcher.activity;

/**
 * The position is fixed at construction and goes to callSuperShowToast with no range check.
 */
class MyBalanceIndexRunnable
  implements Runnable
{
  final MyBalanceActivity_ activity;
  final int position;
  
  MyBalanceIndexRunnable(MyBalanceActivity_ activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void run()
  {
    MyBalanceActivity_.callSuperShowToast(this.activity, this.position);
  }
}
