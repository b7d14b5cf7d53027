/*
 * Click listener for a listed phone number: it logs the number, requires the terms checkbox to be
 * checked, then submits that number with the save flag false.
 */
package com.qualenia.karcher.ui;

import android.util.Log;
import android.view.View;

import com.qualenia.karcher.model.PhoneNumber;

class PhoneNumberClickListener implements View.OnClickListener {
    final SmsPaymentFragment fragment;
    final PhoneNumber number;

    PhoneNumberClickListener(SmsPaymentFragment fragment, PhoneNumber number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(final View view) {
        Log.e(SmsPaymentFragment.TAG, "onClick: " + number.getNumber());
        // An unchecked terms box shows the terms error and returns, so nothing is submitted.
        if (!fragment.termsCheck.isChecked()) {
            fragment.showTermsError();
            return;
        }
        fragment.submitPhoneNumber(number.getNumber(), false);
    }
}
