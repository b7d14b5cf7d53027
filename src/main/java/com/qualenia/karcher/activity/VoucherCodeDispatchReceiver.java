/*
 * Broadcast receiver that reads the "code" string extra and passes it to the activity's
 * scanVoucher.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class VoucherCodeDispatchReceiver extends BroadcastReceiver {
    final VoucherActivity_ activity;

    VoucherCodeDispatchReceiver(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras become an empty Bundle, so the code is then null rather than the lookup
        // failing.
        Bundle extras = intent.getExtras() != null?intent.getExtras():new Bundle();
        String code = extras.getString("code");
        this.activity.scanVoucher(code);
    }
}
