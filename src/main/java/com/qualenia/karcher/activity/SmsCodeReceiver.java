/*
 * Turns a broadcast into the SMS code step by unwrapping the SMS payment option and token package
 * with Parceler, reading the order id, and passing all three to BuyTokensActivity_.showSmsCode.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;

import org.parceler.Parcels;

class SmsCodeReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    SmsCodeReceiver(BuyTokensActivity_ buyTokensActivity) {
        activity = buyTokensActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        // With no extras, an empty bundle is used, so the wrapped values come through as null.
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }

        SmsPaymentOption smsPaymentOption = (SmsPaymentOption) Parcels.unwrap(extras.getParcelable("smsPaymentOption"));
        // A missing "orderId" reads as 0, so showSmsCode gets order 0 rather than failing.
        long orderId = extras.getLong("orderId");
        TokenPackage tokenPackage = (TokenPackage) Parcels.unwrap(extras.getParcelable("tokenPackage"));

        activity.showSmsCode(smsPaymentOption, orderId, tokenPackage);
    }
}
