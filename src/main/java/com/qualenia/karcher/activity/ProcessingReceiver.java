/*
 * Calls showProcessing on the activity for each broadcast it receives, so the processing step is
 * posted to the main thread.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProcessingReceiver
    extends BroadcastReceiver
{

    final BuyTokensActivity_ activity;

    ProcessingReceiver(BuyTokensActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showProcessing();
    }

}
