/*
 * Broadcast receiver that rebuilds the chosen token package and payment option from the intent's
 * parcel extras and passes both to the buy-tokens activity's showInvoice.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;

import org.parceler.Parcels;

class BuyTokensInvoiceReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    BuyTokensInvoiceReceiver(BuyTokensActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extras bundle is replaced by an empty one, so the getParcelable lookups below
        // return null instead of failing on a null bundle.
        Bundle b = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        TokenPackage tokenPackage = (TokenPackage) Parcels.unwrap(b.getParcelable("tokenPackage"));
        PaymentOption option = (PaymentOption) Parcels.unwrap(b.getParcelable("paymentOption"));
        this.activity.showInvoice(tokenPackage, option);
    }
}
