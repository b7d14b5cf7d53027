package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperShowLogoutProgress and keeps the activity reachable until it runs.
 */
class BuyTokensLogoutProgressRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensLogoutProgressRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowLogoutProgress(this.activity);
  }
}
