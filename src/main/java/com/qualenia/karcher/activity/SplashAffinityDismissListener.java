/*
 * Whatever button is pressed, finishAffinity runs, closing this activity and the same-affinity
 * activities beneath it in the task.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashAffinityDismissListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashAffinityDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishAffinity();
    }
}
