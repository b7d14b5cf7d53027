package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;

/**
 * The package and its chosen payment option are captured together and forwarded in that order to
 * callSuperShowInvoice when run.
 */
class BuyTokensInvoiceRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final TokenPackage tokenPackage;
  final PaymentOption paymentOption;
  
  BuyTokensInvoiceRunnable(BuyTokensActivity_ activity, TokenPackage tokenPackage, PaymentOption paymentOption)
  {
    this.activity = activity;
    this.tokenPackage = tokenPackage;
    this.paymentOption = paymentOption;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowInvoice(this.activity, this.tokenPackage, this.paymentOption);
  }
}
