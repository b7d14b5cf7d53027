package com.qualenia.karcher.activity;

/**
 * The position is fixed at construction and goes to access$800 with no range check.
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
    MyBalanceActivity_.access$800(this.activity, this.position);
  }
}
