package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class PulsatorFacilityConfirmListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;
  final PulsatorActivity val$activity;

  PulsatorFacilityConfirmListener(PulsatorActivity activity,PulsatorActivity target) {
    this.activity = activity;
    val$activity = target;
  }

  /**
   * Uses val$activity, not activity, both to start the main screen and to finish.
   */
  public void onClick(DialogInterface dialog,int which) {
    MainActivity_.intentBuilder(val$activity).start();
    val$activity.finish();
  }
}
