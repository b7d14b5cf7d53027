/*
 * Dismisses the clicked dialog before calling finishAffinity, so the dialog is closed before the
 * splash activity's affinity stack finishes.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashExitListener2 implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashExitListener2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
