/*
 * Click handler that opens the pulsator screen through the main activity's startPulsatorActivity,
 * for any view it is attached to.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
  final MainActivity_ activity;

  MainActivityClickListener(MainActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.startPulsatorActivity();
  }
}
