/*
 * Calls lockSelectedBox for each broadcast; WashActivity_ registers it for ON_RETRY_ACTION from
 * onCreate until onDestroy.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WashRetryReceiver
extends BroadcastReceiver {
    final WashActivity_ activity;

    WashRetryReceiver(WashActivity_ washActivity_) {
        this.activity = washActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.lockSelectedBox();
    }
}
