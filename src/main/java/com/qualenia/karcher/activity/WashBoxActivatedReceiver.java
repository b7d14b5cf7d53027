/*
 * Receiver that reads a box id and token amount from the broadcast extras and forwards them to
 * activateUnit, which queues the work on BackgroundExecutor.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class WashBoxActivatedReceiver
extends BroadcastReceiver {
    final WashActivity_ activity;

    WashBoxActivatedReceiver(WashActivity_ washActivity_) {
        this.activity = washActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras become an empty bundle, so both reads below yield 0.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        long boxId = bundle.getLong("washBoxId");
        int tokenAmount = bundle.getInt("tokenAmount");
        this.activity.activateUnit(boxId, tokenAmount);
    }
}
