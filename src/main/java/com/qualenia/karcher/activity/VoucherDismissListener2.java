/*
 * On dismissal it first nulls the activity's manualEntryDialog field, then calls restartCamera;
 * the null is set before the camera restarts.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class VoucherDismissListener2 implements DialogInterface.OnDismissListener {
    final VoucherActivity activity;

    VoucherDismissListener2(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.manualEntryDialog = null;
        this.activity.restartCamera();
    }
}
