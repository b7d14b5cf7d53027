package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperDismissLogoutProgress and keeps the activity reachable until it runs.
 */
class BuyTokensDismissLogoutProgressRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensDismissLogoutProgressRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperDismissLogoutProgress(this.activity);
  }
}
