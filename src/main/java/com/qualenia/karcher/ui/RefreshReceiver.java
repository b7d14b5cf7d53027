package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every delivered broadcast triggers loadNews. The intent's action and extras are ignored.
 */
class RefreshReceiver extends BroadcastReceiver {

    private final NewsFragment2 owner;

    RefreshReceiver(final NewsFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        owner.loadNews();
    }

}
