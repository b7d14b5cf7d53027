/*
 * A layout holding a password field and OK and cancel buttons. The view fields stay null until
 * DeleteAccountDialog_ binds them, so callers must get an instance from its build method before
 * setting listeners or reading the password.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DeleteAccountDialog extends ConstraintLayout {

    EditText passwordInput;

    Button okButton, cancelButton;

    public DeleteAccountDialog(Context context) {
        super(context);
    }

    public void setCancelBtnClickListener(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    public void setOkBtnClickListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
    }

    /**
     * Returns the field's current text, which is the empty string when nothing was typed.
     */
    public String getPassword() {
        return passwordInput.getText().toString();
    }


}
