/*
 * Calls CameraFragment.restartCamera on every broadcast it receives; the context and the intent's
 * action and extras are never read.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver2 extends BroadcastReceiver {
    final CameraFragment fragment;

    RefreshReceiver2(final CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.fragment.restartCamera();
    }
}
