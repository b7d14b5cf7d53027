/*
 * Dialog button handler that closes the PulsatorActivity together with the activities below it in
 * the same task that share its affinity, using finishAffinity, whichever button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class PulsatorExitListener2 implements android.content.DialogInterface.OnClickListener {

    final PulsatorActivity activity;

    PulsatorExitListener2(PulsatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
