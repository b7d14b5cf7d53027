/*
 * Click handler that forwards any click on its view to the owner's payClicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class PayClickListener implements View.OnClickListener {
  final SmsPaymentFragment2 owner;

  PayClickListener(SmsPaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.payClicked();
  }
}
