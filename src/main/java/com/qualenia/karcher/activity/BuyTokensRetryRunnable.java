package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.access$1600 and keeps the activity reachable until it runs.
 */
class BuyTokensRetryRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensRetryRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.access$1600(this.activity);
  }
}
