package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperShowTokenPackageList and keeps the activity reachable until it runs.
 */
class BuyTokensShowPackagesRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensShowPackagesRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowTokenPackageList(this.activity);
  }
}
