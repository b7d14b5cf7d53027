/*
 * Broadcast receiver that unwraps a WashFacility from the Parceler-wrapped "washFacility" extra
 * and passes it to the wash activity, which opens its first wash step.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.WashFacility;

import org.parceler.Parcels;

class WashFacilityReceiver extends BroadcastReceiver {
    final WashActivity_ activity;

    WashFacilityReceiver(WashActivity_ activity) {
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
        WashFacility wf = (WashFacility) Parcels.unwrap(ab.getParcelable("washFacility"));
        activity.showWashStep1(wf);
    }
}
