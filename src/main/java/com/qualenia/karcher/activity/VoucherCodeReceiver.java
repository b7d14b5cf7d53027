/*
 * Broadcast receiver that reads the "code" string extra and passes it to the activity's
 * submitVoucher.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class VoucherCodeReceiver extends BroadcastReceiver {
    final VoucherActivity_ activity;

    VoucherCodeReceiver(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras an empty Bundle is used, so submitVoucher then receives a null code.
        Bundle extras = intent.getExtras() != null?intent.getExtras():new Bundle();
        String code = extras.getString("code");
        this.activity.submitVoucher(code);
    }
}
