package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.TokenPackage;

/**
 * The package reference is captured now and forwarded unchanged to access$1700 when run.
 */
class BuyTokensPackageRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final TokenPackage tokenPackage;
  
  BuyTokensPackageRunnable(BuyTokensActivity_ activity, TokenPackage tokenPackage)
  {
    this.activity = activity;
    this.tokenPackage = tokenPackage;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.access$1700(this.activity, this.tokenPackage);
  }
}
