/*
 * Dialog button listener that calls the activity's requestLocationPermission on click. It does not
 * dismiss the dialog itself, and it ignores which button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class MainLogoutListener
    implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainLogoutListener(MainActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.requestLocationPermission();
    }
}
