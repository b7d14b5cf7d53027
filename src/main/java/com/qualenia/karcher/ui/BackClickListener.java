/*
 * Click handler that makes its view act as a back button by forwarding the click to the owning
 * fragment's activity.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ChangerListFragment owner;

  BackClickListener(ChangerListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.getActivity().onBackPressed();
  }
}
