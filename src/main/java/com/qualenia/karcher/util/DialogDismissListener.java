/*
 * Click listener that dismisses the clicked dialog and does nothing else, whichever button was
 * pressed.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    DialogDismissListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
