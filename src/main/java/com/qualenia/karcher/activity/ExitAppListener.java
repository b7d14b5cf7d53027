/*
 * Dialog button handler that closes this activity and those below it sharing its affinity via
 * finishAffinity, without dismissing the dialog first.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;

  ExitAppListener(PulsatorActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog,int which) {
    activity.finishAffinity();
  }
}
