/*
 * Dialog button handler that closes the dialog, then asks SettingsFragment to restart the app with
 * the language captured at construction; the button index is ignored.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    final String language;
    DialogDismissListener(SettingsFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.restartApp(language);
    }
}
