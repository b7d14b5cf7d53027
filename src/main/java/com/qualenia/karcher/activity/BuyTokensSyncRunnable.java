package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperShowTokenPackageList and keeps the activity reachable until it runs.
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
    BuyTokensActivity_.callSuperShowTokenPackageList(this.activity);
  }
}
