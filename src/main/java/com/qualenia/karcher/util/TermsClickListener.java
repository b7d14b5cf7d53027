package com.qualenia.karcher.util;

import android.content.DialogInterface;

class TermsClickListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    TermsClickListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only forwards the action to owner; this listener does not dismiss the dialog.
        owner.handleAction("GO_TO_TERMS");
    }
}
