/*
 * Broadcast receiver bound to one MyBalanceActivity_; each broadcast it gets, whatever its context
 * or intent, triggers refreshUserType on that activity.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyBalanceReceiver
extends BroadcastReceiver {
    final MyBalanceActivity_ activity;

    MyBalanceReceiver(MyBalanceActivity_ myBalanceActivity_) {
        this.activity = myBalanceActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.refreshUserType();
    }
}
