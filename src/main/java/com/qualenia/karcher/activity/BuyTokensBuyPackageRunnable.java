package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.TokenPackage;

/**
 * The package reference is captured now and forwarded unchanged to callSuperBuyPackage when run.
 */
class BuyTokensBuyPackageRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final TokenPackage tokenPackage;
  
  BuyTokensBuyPackageRunnable(BuyTokensActivity_ activity, TokenPackage tokenPackage)
  {
    this.activity = activity;
    this.tokenPackage = tokenPackage;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperBuyPackage(this.activity, this.tokenPackage);
  }
}
