/*
 * Base for the registration credentials step. It validates email, password and confirmation, and
 * keeps the entered values in the activity's shared registration object. saveFields runs on pause
 * and before moving to step three, and restoreFields runs on resume, so values survive leaving and
 * returning to the screen. setupListeners must run first, since it captures the activity that both
 * field methods and submitForm use. A subclass supplies the Input views and errorNotifier.
 */
package com.qualenia.karcher.ui;

import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.Input;

import java.util.regex.Pattern;

public class RegisterFormFragment extends Fragment {

    Input email;
    Input password;
    Input confirmPassword;
    DialogHelper errorNotifier;

    /**
     * Requires at least 8 characters with no whitespace, including a digit, a lowercase letter and
     * an uppercase letter. For example, "Passw0rd" passes, while "password1" fails for lack of an
     * uppercase letter.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*\\p{Ll})(?=.*\\p{Lu})(?=\\S+$).{8,}$");

    private LoginRegisterActivity mActivity;

    void setupListeners() {
        mActivity = ((LoginRegisterActivity) getActivity());
        confirmPassword.setOnEditorActionListener(new EditorActionListener(this));
    }

    private void restoreFields() {
        email.setText(mActivity.getRegistration().getEmail());
        password.setText(mActivity.getRegistration().getPassword());
        confirmPassword.setText(mActivity.getRegistration().getConfirmPassword());
    }

    private void saveFields() {
        mActivity.getRegistration().setEmail(email.getValue());
        mActivity.getRegistration().setPassword(password.getValue());
        mActivity.getRegistration().setConfirmPassword(confirmPassword.getValue());
    }

    void submitForm() {
        mActivity.hideKeyboard();
        // A failed check has already shown its dialog, so nothing is saved and the screen stays
        // where it is.
        if (!validateFields()) {
            return;
        }
        saveFields();
        mActivity.showRegisterStep3();
    }

    /**
     * Checks stop at the first failure, so only one dialog shows. The order is: blank or malformed
     * email, then the password rule, then an exact match of the confirmation.
     */
    private boolean validateFields() {
        if (email.isBlank()
                || !Patterns.EMAIL_ADDRESS.matcher(email.getValue()).matches()) {
            errorNotifier.showOkDialog(R.string.invalid_email_error);
            return false;
        }

        if (!PASSWORD_PATTERN.matcher(password.getValue()).matches()) {
            errorNotifier.showOkDialog(R.string.invalid_password_err);
            return false;
        }

        if (!password.getValue().equals(confirmPassword.getValue())) {
            errorNotifier.showOkDialog(R.string.password_mismatch);
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        // Saving before super.onPause keeps the typed values in the activity's registration even
        // if the view is destroyed later.
        saveFields();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreFields();
    }
}
