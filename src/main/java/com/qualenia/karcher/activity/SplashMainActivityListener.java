/*
 * Click listener that starts the main activity via MainActivity_.intentBuilder from the captured
 * splash activity and then finishes that splash activity, whichever button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashMainActivityListener implements DialogInterface.OnClickListener {
    final SplashActivity outer;
    final SplashActivity activity;

    SplashMainActivityListener(SplashActivity outer, SplashActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity_.intentBuilder(this.activity).start();
        this.activity.finish();
    }
}
