/*
 * Forwards each received broadcast to openTerms on the BuyTokensActivity_ given at construction,
 * and keeps no other state.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast triggers refresh; the intent's contents are ignored.
 */
class BuyTokensTermsReceiver extends BroadcastReceiver {

    final BuyTokensActivity_ activity;

    BuyTokensTermsReceiver(BuyTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // openTerms runs once per delivery, with no check of the intent's action.
        activity.openTerms();
    }
}
