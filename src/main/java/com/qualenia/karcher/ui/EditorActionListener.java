/*
 * Submits the owner's form on any editor action, whatever the action id or key event, and reports
 * the action as handled.
 */
package com.qualenia.karcher.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
  final RegisterFormFragment owner;

  EditorActionListener(RegisterFormFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

    owner.submitForm();
    return true;
  }
}
