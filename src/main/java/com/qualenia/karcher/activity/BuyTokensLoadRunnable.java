package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperShowLogoutProgress and keeps the activity reachable until it runs.
 */
class BuyTokensLoadRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensLoadRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowLogoutProgress(this.activity);
  }
}
