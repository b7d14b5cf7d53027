/*
 * Broadcast receiver tied to one CampaignsActivity_ instance, which calls refreshUserType on that
 * activity for every broadcast it receives.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CampaignsReceiver extends BroadcastReceiver
{

    final CampaignsActivity_ activity;

    CampaignsReceiver(CampaignsActivity_ campaignsactivity_)
    {
        super();
        activity = campaignsactivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The context and intent are ignored, so any action the receiver is registered for has the
        // same effect.
        activity.refreshUserType();
    }
}
