/*
 * Dialog button listener whose onClick is empty, so the button causes no action beyond what the
 * dialog does by itself.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class MainNoOpListener
    implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    MainNoOpListener(MainActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
