/*
 * Forwards every click on the view it is set on to SubscribeFragment.onSubmitClicked, ignoring
 * which view was clicked.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
  final SubscribeFragment owner;

  ActionClickListener(SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View p1) {
    owner.onSubmitClicked();
  }
}
