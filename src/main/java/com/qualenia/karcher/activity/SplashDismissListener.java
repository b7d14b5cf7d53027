/*
 * Dialog click handler that closes the dialog first and then asks the splash activity to prompt
 * for enabling location.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashDismissListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;
  
  SplashDismissListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.promptEnableLocation();
  }
}
