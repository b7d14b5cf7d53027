package com.qualenia.karcher.util;

import android.content.DialogInterface;

class TermsClickListener implements DialogInterface.OnClickListener {
    private final DialogHelper owner;

    TermsClickListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Broadcasts the action through owner; this listener does not dismiss the dialog.
        owner.sendLocalBroadcast("GO_TO_TERMS");
    }
}
