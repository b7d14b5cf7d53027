/*
 * When the dialog button is pressed, asks the LoginFragment to resend the verification mail to the
 * email it last read, and then logs the press.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;
import android.util.Log;

class ResendClickListener implements DialogInterface.OnClickListener {
  final LoginFragment owner;

  ResendClickListener(LoginFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface p1, int p2) {
    owner.resendLink(owner.email);
    Log.d(LoginFragment.TAG, "onClick: resend");
  }
}
