package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast asks the activity to finish if not paused; the intent is ignored.
 */
class BuyTokensRefreshReceiver extends BroadcastReceiver {
    final BuyTokensActivity_ activity;

    BuyTokensRefreshReceiver(BuyTokensActivity_ activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finishIfNotPaused();
    }
}
