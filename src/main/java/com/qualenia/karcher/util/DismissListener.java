/*
 * Click listener that dismisses the clicked dialog and does nothing more, whichever button was
 * pressed.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    DismissListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
