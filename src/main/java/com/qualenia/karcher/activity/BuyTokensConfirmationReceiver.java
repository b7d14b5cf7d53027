/*
 * Relays a purchase confirmation broadcast to the BuyTokensActivity_ it was built with, after
 * unwrapping the Parceler-wrapped payload.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.notification.BuyTokensNotification;

class BuyTokensConfirmationReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    BuyTokensConfirmationReceiver(BuyTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null extras fall back to an empty Bundle, so the lookup of "confirmation" finds nothing
        // instead of throwing NullPointerException.
        BuyTokensNotification buytokensnotification = org.parceler.Parcels.unwrap(
                (intent.getExtras() != null ? intent.getExtras()
                        : new Bundle()).getParcelable("confirmation"));
        activity.onConfirmationReceived(buytokensnotification);
    }
}
