/*
 * Click listener that calls submit on its RegisterStep1Fragment for every click, whatever view
 * fired it.
 */
package com.qualenia.karcher.ui;

import android.view.View;

final class NextStepClickListener implements View.OnClickListener {
  final RegisterStep1Fragment owner;

  NextStepClickListener(RegisterStep1Fragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.submit();
  }
}
