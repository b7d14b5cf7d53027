package com.qualenia.karcher.activity;

/**
 * Defers BuyTokensActivity_.callSuperRestartToLogin and keeps the activity reachable until it runs.
 */
class BuyTokensRestartToLoginRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  
  BuyTokensRestartToLoginRunnable(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperRestartToLogin(this.activity);
  }
}
