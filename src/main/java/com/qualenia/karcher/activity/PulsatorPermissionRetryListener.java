/*
 * Dialog button handler that asks again for fine location permission: it logs the retry and calls
 * ActivityCompat.requestPermissions on the held activity, so the answer comes back to that
 * activity's permission result callback.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;
import android.util.Log;

import androidx.core.app.ActivityCompat;

class PulsatorPermissionRetryListener implements android.content.DialogInterface.OnClickListener {

    final PulsatorActivity context;
    final PulsatorActivity activity;

    PulsatorPermissionRetryListener(PulsatorActivity context, PulsatorActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(PulsatorActivity.TAG, "onClick: requesting again ...");
                // The answer is delivered with request code 1, so the activity's result handling
                // has to compare against that value.
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                        1);
            }
        }
