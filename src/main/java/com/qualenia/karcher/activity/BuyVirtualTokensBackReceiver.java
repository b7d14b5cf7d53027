/*
 * Passes a broadcast's "backEnabled" flag to the bound BuyVirtualTokensActivity_ through
 * setBackAllowed.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class BuyVirtualTokensBackReceiver extends BroadcastReceiver {

    final BuyVirtualTokensActivity_ activity;

    BuyVirtualTokensBackReceiver(BuyVirtualTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing key or null extras reads as false, so such a broadcast disables back rather
        // than leaving it as it was.
        boolean backEnabled = (intent.getExtras() != null ? intent.getExtras() : new Bundle()).getBoolean("backEnabled");
        activity.setBackAllowed(backEnabled);
    }
}
