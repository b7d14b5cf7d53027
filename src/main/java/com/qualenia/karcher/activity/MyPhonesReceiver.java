package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast refreshes the user type; the intent's contents are ignored.
 */
class MyPhonesReceiver
        extends BroadcastReceiver {
    final MyPhonesActivity_ activity;

    MyPhonesReceiver(MyPhonesActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshUserType();
    }
}
