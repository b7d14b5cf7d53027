/*
 * Forwards focus changes to SubscribeFragment.clearErrorOnFocus. The cast means it must only be
 * attached to TextInputEditText views, or it throws ClassCastException.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class FocusChangeListener implements View.OnFocusChangeListener {
  final SubscribeFragment owner;

  FocusChangeListener(SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    owner.clearErrorOnFocus((TextInputEditText) view, hasFocus);
  }
}
