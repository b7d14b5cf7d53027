/*
 * Any broadcast asks the bound BuyTokensActivity_ to finish through finishIfNotPaused, whatever
 * the broadcast carries; the intent and context are ignored.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BuyTokensFinishReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    BuyTokensFinishReceiver(BuyTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finishIfNotPaused();
    }
}
