/*
 * Forwards checked-state changes to SmsPaymentFragment2.termsCheckChanged after casting the button
 * to CheckBox, so it must only be attached to CheckBox views.
 */
package com.qualenia.karcher.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    final SmsPaymentFragment2 owner;

    CheckedChangeListener2(SmsPaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.termsCheckChanged((CheckBox)button, isChecked);
    }
}
