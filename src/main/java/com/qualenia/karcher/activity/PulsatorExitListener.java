/*
 * Dialog button handler that dismisses the dialog first, then closes this activity and those below
 * it sharing its affinity via finishAffinity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class PulsatorExitListener implements DialogInterface.OnClickListener {
  final PulsatorActivity activity;

  PulsatorExitListener(PulsatorActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog,int which) {
    dialog.dismiss();
    activity.finishAffinity();
  }
}
