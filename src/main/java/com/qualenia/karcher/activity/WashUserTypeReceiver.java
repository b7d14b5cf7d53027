package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WashUserTypeReceiver extends BroadcastReceiver
{

    final WashActivity_ activity;

    WashUserTypeReceiver(WashActivity_ washactivity_)
    {
        super();
        activity = washactivity_;
    }

    /**
     * The intent and its extras are ignored. Any matching broadcast just triggers
     * refreshUserType.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.refreshUserType();
    }
}
