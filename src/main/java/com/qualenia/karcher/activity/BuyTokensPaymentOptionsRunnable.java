package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.Order;
import com.qualenia.karcher.model.TokenPackage;

/**
 * The order and its package are captured together and passed in that order to callSuperShowPaymentOptions.
 */
class BuyTokensPaymentOptionsRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final Order order;
  final TokenPackage tokenPackage;
  
  BuyTokensPaymentOptionsRunnable(BuyTokensActivity_ activity, Order order, TokenPackage tokenPackage)
  {
    this.activity = activity;
    this.order = order;
    this.tokenPackage = tokenPackage;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowPaymentOptions(this.activity, this.order, this.tokenPackage);
  }
}
