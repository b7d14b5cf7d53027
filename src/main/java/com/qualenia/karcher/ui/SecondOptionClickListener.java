/*
 * Click listener that calls finishWithLogin on its LandingFragment for every click, whatever view
 * was clicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

final class SecondOptionClickListener implements View.OnClickListener {
  final LandingFragment owner;

  SecondOptionClickListener(LandingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.finishWithLogin();
  }
}
