/*
 * Passes each focus change, with its gained-or-lost flag, to the owner's clearErrorOnFocus. The
 * view must be a TextInputEditText, or the cast throws.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class FocusChangeListener2 implements View.OnFocusChangeListener {
  final SubscribeFragment owner;

  FocusChangeListener2(SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View p1, boolean p2) {
    owner.clearErrorOnFocus((TextInputEditText) p1, p2);
  }
}
