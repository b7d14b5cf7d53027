package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperHideProgressDialog and keeps the activity reachable until it runs.
 */
class BuyTokensHideProgressRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensHideProgressRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperHideProgressDialog(this.activity);
  }
}
