/*
 * Gives the phone field of a PhoneNumberInput focus and asks the system input method to show the
 * keyboard. PhoneNumberInput.requestInputFocus posts it to the UI thread.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final PhoneNumberInput input;

    ShowKeyboardRunnable(PhoneNumberInput input) {
        this.input = input;
    }

    @Override
    public void run() {
        input.phoneInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, and a missing input method service simply
        // skips this step.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
