/*
 * Receives a broadcast carrying a wrapped token package and passes the unwrapped package to the
 * activity's buyPackage.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.TokenPackage;

import org.parceler.Parcels;

class BuyTokensBuyPackageReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    BuyTokensBuyPackageReceiver(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no extras falls back to an empty Bundle, so the lookup below never
        // dereferences null.
        Bundle extras = intent.getExtras() != null?intent.getExtras():new Bundle();
        TokenPackage tokenPackage = (TokenPackage)Parcels.unwrap(extras.getParcelable("tokenPackage"));
        this.activity.buyPackage(tokenPackage);
    }
}
