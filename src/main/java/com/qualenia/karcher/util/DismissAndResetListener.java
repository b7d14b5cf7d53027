/*
 * Dismisses the clicked dialog, then sets the static DialogHelper.errorShown flag to false. The
 * flag is shared by every DialogHelper, not only by owner.
 */
package com.qualenia.karcher.util;

import android.content.DialogInterface;

class DismissAndResetListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    DismissAndResetListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogHelper.errorShown = false;
    }
}
