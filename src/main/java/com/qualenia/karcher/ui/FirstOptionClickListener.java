/*
 * Click listener that calls its LandingFragment's showInfo on every click, whatever the view.
 */
package com.qualenia.karcher.ui;

import android.view.View;

final class FirstOptionClickListener implements View.OnClickListener {
  final LandingFragment owner;

  FirstOptionClickListener(LandingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showInfo();
  }
}
