/*
 * Dialog button handler that dismisses the dialog and then finishes MainActivity along with the
 * activities below it that share its task affinity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class ExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    ExitConfirmListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int index)
    {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
