/*
 * Click handler that forwards any click on its view to the owner's termsClicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class TermsClickListener implements View.OnClickListener {
  final SmsPaymentFragment2 owner;

  TermsClickListener(SmsPaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.termsClicked();
  }
}
