/*
 * Handles a dialog button press by first showing the activity's progress indicator and then
 * calling unfollow; the which argument is not read, so any button routed here triggers the
 * unfollow.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class CarwashDetailsDialogListener implements android.content.DialogInterface.OnClickListener {

    final CarwashDetailsActivity activity;

    CarwashDetailsDialogListener(CarwashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.showProgress();
                activity.unfollow();
            }
        }
