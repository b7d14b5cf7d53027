/*
 * Dialog click handler that makes the voucher activity show its no-camera message, for any button
 * pressed on the dialog.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class VoucherFinishListener
  implements DialogInterface.OnClickListener
{
  final VoucherActivity activity;
  
  VoucherFinishListener(VoucherActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.showNoCameraMessage();
  }
}
