/*
 * Dialog click handler that dismisses the dialog before restarting the voucher activity's camera,
 * whichever button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class VoucherOkListener
  implements DialogInterface.OnClickListener
{
  final VoucherActivity activity;
  
  VoucherOkListener(VoucherActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.restartCamera();
  }
}
