/*
 * Whichever dialog button is pressed (the index is ignored), the dialog is dismissed first and
 * MainActivity is then asked to open the location settings.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class MainDialogClickListener
        implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener(MainActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.openLocationSettings();
    }
}
