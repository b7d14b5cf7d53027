/*
 * Dialog click handler that redeems a voucher by handing the voucher's code to the activity's
 * redeemVoucher.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;
import com.qualenia.karcher.rest.dto.Voucher;

class VoucherCodeDialogListener
  implements DialogInterface.OnClickListener
{
  final VoucherActivity activity;
  final Voucher voucher;
  
  /**
   * The voucher is held until the click; only its code is read from it.
   */
  VoucherCodeDialogListener(VoucherActivity activity, Voucher voucher)
  {
    this.activity = activity;
    this.voucher = voucher;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.redeemVoucher(this.voucher.getCode());
  }
}
