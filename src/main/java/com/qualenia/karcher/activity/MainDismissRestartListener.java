/*
 * Dialog button listener that closes the clicked dialog and then calls
 * MainActivity.callOpenAppSettings for the activity given at construction. The button index is
 * ignored.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class MainDismissRestartListener
    implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainDismissRestartListener(MainActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog is dismissed before callOpenAppSettings runs.
        dialog.dismiss();
        MainActivity.callOpenAppSettings(activity);
    }
}
