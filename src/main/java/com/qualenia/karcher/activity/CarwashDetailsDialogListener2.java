/*
 * Dialog button listener that keeps a reference to the details activity but takes no action of its
 * own when a button is clicked.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class CarwashDetailsDialogListener2 implements DialogInterface.OnClickListener {
    final CarwashDetailsActivity activity;

    CarwashDetailsDialogListener2(CarwashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
    }
}
