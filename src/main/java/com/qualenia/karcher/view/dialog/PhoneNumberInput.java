/*
 * A phone-number entry view with a save-number checkbox on the primary background colour. Its two
 * view fields are null until PhoneNumberInput_ binds them, so every getter and requestInputFocus
 * need a built instance.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;

public class PhoneNumberInput extends ConstraintLayout {

    EditText phoneInput;

    CheckBox saveNumberCheckBox;

    public PhoneNumberInput(Context context) {
        super(context);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.karcher_background_primary));
    }

    public void requestInputFocus() {
        // Posting defers focus and the keyboard to the view's message queue, so they run after the
        // current UI work instead of during it.
        post(new ShowKeyboardRunnable(this));
    }

    // Prepends the country calling code to the entered number
    public String getFullNumber() {
        // For input "641234567" this returns "381641234567"; empty input returns "381".
        return String.format("%s%s", "381", phoneInput.getText().toString());
    }

    public boolean getSaveNumber() {
        return saveNumberCheckBox.isChecked();
    }

    public String getText() {
        return phoneInput.getText().toString();
    }

}
