/*
 * Forwards every click on its view to RegisterStep2Fragment.submitForm, which validates the form
 * and then advances it.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {
  final RegisterStep2Fragment owner;

  RegisterNextClickListener(RegisterStep2Fragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View p1) {
    owner.submitForm();
  }
}
