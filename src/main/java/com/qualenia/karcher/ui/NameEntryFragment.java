/*
 * First registration step, which gathers a first and last name into the LoginRegisterActivity's
 * registration object. bindActivity must run before the other methods, because it caches the
 * activity they all use. Fields are filled from the registration on resume and written back on
 * pause and on a successful submit. Submit needs both names non-empty before it moves to step two.
 */
package com.qualenia.karcher.ui;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.Input;

public class NameEntryFragment extends Fragment {

    Input firstNameInput;

    Input lastNameInput;

    DialogHelper messages;

    private LoginRegisterActivity activity;

    void bindActivity() {
        activity = (LoginRegisterActivity) getActivity();

        lastNameInput.setOnEditorActionListener(new EditorSubmitListener(this));
    }

    void submit() {
        activity.hideKeyboard();

        // Validation shows a dialog for the first empty field only and returns, so nothing is
        // saved and the step does not advance.
        if (!validateFields()) return;
        saveFields();
        activity.showRegisterStep2();
    }

    @Override
    public void onPause() {
        // Saving here keeps typed names when the user leaves the step without submitting.
        saveFields();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        populateFields();
    }

    private void populateFields() {
        firstNameInput.setText(activity.getRegistration().getFirstName());
        lastNameInput.setText(activity.getRegistration().getLastName());
    }

    private void saveFields() {
        activity.getRegistration().setFirstName(firstNameInput.getValue());
        activity.getRegistration().setLastName(lastNameInput.getValue());
    }

    private boolean validateFields() {
        if (firstNameInput.getValue().isEmpty()) {
            messages.showOkDialog(R.string.fname_must_not_be_empty);
            return false;
        }

        if (lastNameInput.getValue().isEmpty()) {
            messages.showOkDialog(R.string.lname_must_not_be_empty);
            return false;
        }

        return true;
    }

    void showFirstStep() {
        activity.resetToLogin(0);
    }

}
