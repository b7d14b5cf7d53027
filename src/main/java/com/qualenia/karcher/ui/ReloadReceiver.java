/*
 * Stops the camera of the held CameraFragment on each broadcast received, regardless of the
 * intent's action or extras.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final CameraFragment fragment;

    ReloadReceiver(final CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.fragment.stopCamera();
    }
}
