/*
 * Click listener that dismisses the clicked dialog and does nothing more, whichever button was
 * pressed.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    DismissDialogListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
