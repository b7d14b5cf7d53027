/*
 * Broadcast receiver tied to one SubscribeActivity_ instance, which calls notifyUpdateAndFinish on
 * that activity for every broadcast it receives, whatever the intent holds.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SubscribeReceiver extends BroadcastReceiver
{

    final SubscribeActivity_ activity;

    SubscribeReceiver(SubscribeActivity_ subscribeactivity_)
    {
        super();
        activity = subscribeactivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.notifyUpdateAndFinish();
    }
}
