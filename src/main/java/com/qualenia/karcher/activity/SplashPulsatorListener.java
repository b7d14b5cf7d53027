/*
 * On any click, finishes the splash activity and then starts PulsatorActivity_ using the
 * separately captured context.
 */
package com.qualenia.karcher.activity;

import android.content.Context;
import android.content.DialogInterface;

class SplashPulsatorListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    final Context context;

    SplashPulsatorListener(SplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        // Launching goes through the stored context, not the activity just finished.
        PulsatorActivity_.intentBuilder(this.context).start();
    }
}
