/*
 * Sends every focus change on its view to the owner's clearErrorOnFocus. Any view that is not a
 * TextInputEditText fails the cast with ClassCastException.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class FocusChangeListener3 implements View.OnFocusChangeListener {
  final SubscribeFragment owner;

  FocusChangeListener3(SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View p1, boolean p2) {
    owner.clearErrorOnFocus((TextInputEditText) p1, p2);
  }
}
