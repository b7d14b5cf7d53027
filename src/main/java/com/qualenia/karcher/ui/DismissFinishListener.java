/*
 * Dialog button handler that finishes the activity hosting SmsConfirmationFragment, whichever
 * button was pressed; it is attached to the error dialogs that end the SMS payment flow.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final SmsConfirmationFragment fragment;

    DismissFinishListener(SmsConfirmationFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(DialogInterface i, int id)
    {
        fragment.getActivity()
                .finish();
    }

}
