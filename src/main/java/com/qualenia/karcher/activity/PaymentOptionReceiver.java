/*
 * Turns a broadcast carrying a payment page and a Parceler-wrapped payment option into
 * BuyTokensActivity_.showNewCard, which adds the new card step.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.PaymentOption;

import org.parceler.Parcels;

class PaymentOptionReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    PaymentOptionReceiver(BuyTokensActivity_ buyTokensActivity) {
        activity = buyTokensActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        // With no extras, an empty bundle is used, so a null page and a null option are passed on.
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }

        String paymentPage = extras.getString("paymentPage");
        // The option travels wrapped by Parceler, so it has to be unwrapped here before use.
        PaymentOption paymentOption = (PaymentOption) Parcels.unwrap(extras.getParcelable("paymentOption"));

        activity.showNewCard(paymentPage, paymentOption);
    }
}
