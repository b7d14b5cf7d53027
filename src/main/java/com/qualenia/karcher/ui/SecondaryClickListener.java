/*
 * Forwards any click on its view to the SMS code fragment's goBack step.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final SmsCodeFragment outer;

    SecondaryClickListener(SmsCodeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View param1View) {
        outer.goBack();
    }
}
