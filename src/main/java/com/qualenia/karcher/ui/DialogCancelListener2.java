/*
 * Handles a dialog button press by resetting the activity's registration data, clearing the
 * fragment's country, and then calling resetToLogin on the activity.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
  final RegistrationFragment owner;

  DialogCancelListener2(RegistrationFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface p1, int p2) {
    owner.activity.resetRegistration();
    owner.country=null;
    owner.activity.resetToLogin(3);
  }
}
