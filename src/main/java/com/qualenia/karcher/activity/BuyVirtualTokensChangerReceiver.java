/*
 * Turns a broadcast's "changerId" extra into a startTokenPurchase call on the bound
 * BuyVirtualTokensActivity_.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class BuyVirtualTokensChangerReceiver extends BroadcastReceiver {

    final BuyVirtualTokensActivity_ activity;

    BuyVirtualTokensChangerReceiver(BuyVirtualTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Absent extras or a missing key read as 0L, and startTokenPurchase is still called, with
        // 0.
        long changerId = (intent.getExtras() != null ? intent.getExtras() : new Bundle()).getLong("changerId");
        activity.startTokenPurchase(changerId);
    }
}
