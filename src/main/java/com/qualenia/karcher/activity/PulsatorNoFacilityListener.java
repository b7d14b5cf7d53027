/*
 * Retry handler: it finishes the current search screen and starts a fresh PulsatorActivity_ from
 * the stored context, so the new instance begins with facilitiesFetched false.
 */
package com.qualenia.karcher.activity;

import android.content.Context;
import android.content.DialogInterface;

class PulsatorNoFacilityListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;
  final Context context;

  PulsatorNoFacilityListener(PulsatorActivity activity,Context context) {
    this.activity = activity;
    this.context = context;
  }

  public void onClick(DialogInterface dialog,int which) {
    activity.finish();
    PulsatorActivity_.intentBuilder(context).start();
  }
}
