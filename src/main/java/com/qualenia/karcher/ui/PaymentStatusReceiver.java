/*
 * Receiver that, on any broadcast it is registered for, calls the info fragment's
 * refreshIfNotLoading, ignoring the intent's action and extras.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaymentStatusReceiver extends BroadcastReceiver {
    final InfoFragment fragment;

    PaymentStatusReceiver(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshIfNotLoading();
    }
}
