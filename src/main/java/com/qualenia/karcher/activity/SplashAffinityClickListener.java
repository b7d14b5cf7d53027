/*
 * Any click of its dialog calls finishAffinity, finishing the splash activity and those below it
 * with the same affinity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashAffinityClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashAffinityClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishAffinity();
    }
}
