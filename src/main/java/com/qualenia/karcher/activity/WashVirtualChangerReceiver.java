/*
 * Calls openBuyTokens for each broadcast; WashActivity_ registers it for SHOW_VIRTUAL_CHANGER from
 * onCreate until onDestroy.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WashVirtualChangerReceiver
extends BroadcastReceiver {
    final WashActivity_ activity;

    WashVirtualChangerReceiver(WashActivity_ washActivity_) {
        this.activity = washActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.openBuyTokens();
    }
}
