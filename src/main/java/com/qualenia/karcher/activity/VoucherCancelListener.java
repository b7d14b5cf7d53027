/*
 * Dialog click handler that asks the voucher activity to request camera permission, whichever
 * dialog button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class VoucherCancelListener
  implements DialogInterface.OnClickListener
{
  final VoucherActivity activity;
  
  VoucherCancelListener(VoucherActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.requestCameraPermission();
  }
}
