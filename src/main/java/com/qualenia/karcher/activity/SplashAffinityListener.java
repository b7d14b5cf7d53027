/*
 * Each click, whatever the button, calls finishAffinity to close the splash activity and
 * same-affinity activities below it.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashAffinityListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashAffinityListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishAffinity();
    }
}
