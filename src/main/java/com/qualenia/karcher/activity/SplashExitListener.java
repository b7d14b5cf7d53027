/*
 * Dialog click handler that dismisses the dialog, then finishes the splash activity together with
 * the activities below it that share its affinity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashExitListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;
  
  SplashExitListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finishAffinity();
  }
}
