/*
 * Click listener that dismisses its dialog first and then calls openAppSettings on the splash
 * activity, whichever button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashDismissListener2 implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashDismissListener2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.openAppSettings();
    }
}
