/*
 * Click listener that dismisses its dialog and then finishes the voucher activity, whatever button
 * was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class VoucherFinishListener2 implements DialogInterface.OnClickListener {
    final VoucherActivity activity;

    VoucherFinishListener2(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
