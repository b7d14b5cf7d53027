/*
 * Shows and edits a first name, last name and email through a PaymentApi. loadProfile fetches a
 * ProfileDto, and showProfile copies it into the three inputs. saveProfile validates the two name
 * fields and, when both pass, sends a ProfileUpdateDto back through the same API. After the update
 * call returns, a toast is shown and the activity's back action runs. The API, the error handler
 * and the views are fields that are set from outside this class.
 */
package com.qualenia.karcher.ui;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.rest.dto.ProfileDto;
import com.qualenia.karcher.rest.dto.ProfileUpdateDto;
import com.qualenia.karcher.view.EditTextWithIcon;

public class ProfileFragment extends Fragment {
    Button editButton;

    EditTextWithIcon firstNameInput;
    EditTextWithIcon lastNameInput;
    EditTextWithIcon emailInput;
    Button submitButton;

    PaymentApi profileRepository;
    ErrorHandler errorHandler;

    // Trims the field and accepts it only with 1 to 64 characters.
    private boolean validateField(EditTextWithIcon inputField) {
        if (inputField == null) return false;
        // Writes the trimmed text back, so saveProfile sends the trimmed value: "  Ann " becomes
        // "Ann" (length 3, accepted), and "   " becomes "" (length 0, error).
        inputField.setText(inputField.getText().trim());
        if (inputField.getText().length() < 1 || inputField.getText().length() > 64) {
            inputField.setError(
                getString(R.string.min_max_char_length_error,
                    1, 64));
            return false;
        }
        inputField.setError(null);
        return true;
    }

    void goBack() {
        getActivity().onBackPressed();
    }

    void loadProfile() {
        showProfile(profileRepository.getPaymentSettings());
    }

    void enterReadOnlyMode() {
        loadProfile();
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        editButton.setVisibility(View.INVISIBLE);
        firstNameInput.setEditable(false);
        lastNameInput.setEditable(false);
    }

    void saveProfile() {
        // Both fields are validated before the check so each shows its own error. Writing
        // validateField(a) && validateField(b) would skip the second field once the first fails.
        boolean firstName = validateField(firstNameInput);
        boolean lastName = validateField(lastNameInput);

        if (firstName && lastName) {
            ProfileUpdateDto updateDto = new ProfileUpdateDto();
            updateDto.setEmail(emailInput.getText());
            updateDto.setFirstName(firstNameInput.getText());
            updateDto.setLastName(lastNameInput.getText());
            submitProfile(updateDto);
        }
    }

    void attachErrorHandler() {
        profileRepository.setRestErrorHandler(errorHandler);
    }

    void showProfile(ProfileDto profileDto) {
        // With a null profile, the toast only appears while the fragment is added; a detached
        // fragment ignores the result in both cases.
        if (profileDto == null && isAdded()) {
            Toast.makeText(getContext(), R.string.oops, Toast.LENGTH_SHORT).show();
        } else if (isAdded()) {
            firstNameInput.setText(profileDto.getFirstName());
            lastNameInput.setText(profileDto.getLastName());
            emailInput.setText(profileDto.getEmail());
        }
    }

    void submitProfile(ProfileUpdateDto updateDto) {
        profileRepository.applyPaymentSettings(updateDto);
        // Runs as soon as applyPaymentSettings returns, showing the toast and leaving the screen.
        showUpdateSuccess();
    }

    void showUpdateSuccess() {
        Toast.makeText(getContext(), R.string.updated_profile, Toast.LENGTH_SHORT).show();
        getActivity().onBackPressed();
    }
}
