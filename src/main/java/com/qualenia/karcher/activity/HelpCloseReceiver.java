/*
 * Broadcast receiver that ignores the intent and its extras and only asks the activity to run
 * refreshUserType on each broadcast.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HelpCloseReceiver extends BroadcastReceiver {
    final HelpActivity_ activity;

    HelpCloseReceiver(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.refreshUserType();
    }
}
