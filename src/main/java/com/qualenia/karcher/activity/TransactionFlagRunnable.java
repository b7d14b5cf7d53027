package com.qualenia.karcher.activity;

/**
 * The flag's value is fixed at construction and goes unchanged to accessSetRefreshEnabled when run.
 */
class TransactionFlagRunnable
  implements Runnable
{
  final TransactionActivity_ activity;
  final boolean enabled;
  
  TransactionFlagRunnable(TransactionActivity_ activity, boolean enabled)
  {
    this.activity = activity;
    this.enabled = enabled;
  }
  
  @Override
  public void run()
  {
    TransactionActivity_.accessSetRefreshEnabled(this.activity, this.enabled);
  }
}
