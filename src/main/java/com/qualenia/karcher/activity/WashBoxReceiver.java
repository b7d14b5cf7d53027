/*
 * Broadcast receiver that unwraps a WashBox from the Parceler-wrapped "washBox" extra and passes
 * it to the wash activity's box click handler.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.WashBox;

import org.parceler.Parcels;

class WashBoxReceiver extends BroadcastReceiver {
    final WashActivity_ activity;

    WashBoxReceiver(WashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle ab;
        // Uses an empty bundle when the intent has no extras, so the lookup below never runs on a
        // null bundle.
        if (intent.getExtras() != null)
            ab = intent.getExtras();
        else
            ab = new Bundle();
        WashBox wb = (WashBox) Parcels.unwrap(ab.getParcelable("washBox"));
        activity.onBoxItemClick(wb);
    }
}
