/*
 * Broadcast receiver that ignores the context and intent it receives and calls openTermsForResult
 * on its LoginFragment2.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver3 extends BroadcastReceiver {
    final LoginFragment2 outer;

    RefreshReceiver3(LoginFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.outer.openTermsForResult();
    }
}
