/*
 * Broadcast receiver tied to one TransactionActivity_; on every broadcast it receives it calls
 * refreshUserType, reading nothing from the context or intent.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TransactionReceiver
extends BroadcastReceiver {
    final TransactionActivity_ activity;

    TransactionReceiver(TransactionActivity_ transactionActivity_) {
        this.activity = transactionActivity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.refreshUserType();
    }
}
