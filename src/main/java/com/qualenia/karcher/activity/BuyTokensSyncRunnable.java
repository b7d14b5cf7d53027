package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.access$2700 and keeps the activity reachable until it runs.
 */
class BuyTokensSyncRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensSyncRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.access$2700(this.activity);
  }
}
