package com.qualenia.karcher.activity;

/**
 * The position is fixed at construction and goes to callSuperShowToast with no range check.
 */
class BuyTokensToastRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final int position;
  
  BuyTokensToastRunnable(BuyTokensActivity_ activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowToast(this.activity, this.position);
  }
}
