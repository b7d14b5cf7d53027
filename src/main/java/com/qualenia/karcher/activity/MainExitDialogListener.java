/*
 * Dialog button listener that dismisses the dialog and calls finishAffinity, finishing this
 * activity and those below it in the task with the same affinity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class MainExitDialogListener
    implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainExitDialogListener(MainActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
