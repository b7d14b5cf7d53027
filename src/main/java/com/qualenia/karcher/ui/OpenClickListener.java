/*
 * Forwards any click on its view to the SMS code fragment's closeScreen.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final SmsCodeFragment outer;

    OpenClickListener(SmsCodeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View param1View) {
        outer.closeScreen();
    }
}
