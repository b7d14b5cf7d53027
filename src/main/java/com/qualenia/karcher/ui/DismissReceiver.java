package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Deselects the picked option on every broadcast received. The intent's contents are ignored.
 */
class DismissReceiver extends BroadcastReceiver {
    final PaymentOptionsFragment fragment;

    DismissReceiver(final PaymentOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.fragment.submitSelectedOption();
    }
}
