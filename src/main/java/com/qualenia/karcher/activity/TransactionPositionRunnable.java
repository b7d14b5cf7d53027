package com.qualenia.karcher.activity;

/**
 * The position is fixed at construction and goes to accessShowInfoMessage with no range check.
 */
class TransactionPositionRunnable
  implements Runnable
{
  final TransactionActivity_ activity;
  final int position;
  
  TransactionPositionRunnable(TransactionActivity_ activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void run()
  {
    TransactionActivity_.accessShowInfoMessage(this.activity, this.position);
  }
}
