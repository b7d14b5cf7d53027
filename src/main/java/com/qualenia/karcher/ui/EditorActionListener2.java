/*
 * Confirms the SMS code on any keyboard editor action and returns true to report the action as
 * handled, so no default action follows.
 */
package com.qualenia.karcher.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener2 implements TextView.OnEditorActionListener {
    final SmsCodeFragment outer;

    EditorActionListener2(SmsCodeFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView param1TextView, int param1Int, KeyEvent param1KeyEvent) {
        outer.confirmSms();
        return true;
    }
}
