/*
 * Ends the owning session service on any broadcast it receives. SessionService_ registers it for
 * the sessionFinished action while the service is alive.
 */
package com.qualenia.karcher.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SessionFinishedReceiver
        extends BroadcastReceiver {

    final SessionService_ service;

    SessionFinishedReceiver(SessionService_ service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.endSession();
    }

}
