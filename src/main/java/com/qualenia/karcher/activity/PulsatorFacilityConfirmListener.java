package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class PulsatorFacilityConfirmListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;
  final PulsatorActivity target;

  PulsatorFacilityConfirmListener(PulsatorActivity activity,PulsatorActivity target) {
    this.activity = activity;
    this.target = target;
  }

  /**
   * Uses target, not activity, both to start the main screen and to finish.
   */
  public void onClick(DialogInterface dialog,int which) {
    MainActivity_.intentBuilder(target).start();
    target.finish();
  }
}
