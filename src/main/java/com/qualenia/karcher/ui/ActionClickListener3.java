/*
 * Forwards every click on its view to the owning SMS code fragment's confirmSms step.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener {
    final SmsCodeFragment outer;

    ActionClickListener3(SmsCodeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View param1View) {
        outer.confirmSms();
    }
}
