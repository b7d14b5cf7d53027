/*
 * Dialog button handler that dismisses the clicked dialog, then calls logout on the navigation
 * activity it was created with.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class DialogDismissListener implements
        DialogInterface.OnClickListener {

    final NavigationBaseActivity activity;

    DialogDismissListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.logout();
    }

}
