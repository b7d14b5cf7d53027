/*
 * Dialog button handler that dismisses the dialog before calling openLocationSettings, which shows
 * a toast and opens the system location settings.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class OpenSettingsListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;

  OpenSettingsListener(PulsatorActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog,int which) {
    dialog.dismiss();
    activity.openLocationSettings();
  }
}
