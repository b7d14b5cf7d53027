/*
 * Click listener that asks its RegisterStep1Fragment to show the first step, whatever view was
 * clicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

final class AlreadyUserClickListener implements View.OnClickListener {
  final RegisterStep1Fragment owner;

  AlreadyUserClickListener(RegisterStep1Fragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showFirstStep();
  }
}
