/*
 * Sends a password reset email for the entered address. submit hides the keyboard and checks the
 * address against the platform email pattern. sendResetRequest then wraps the auth API call in a
 * progress dialog and ends with a non-cancelable confirmation, a dialog or a toast.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity;
import com.qualenia.karcher.api.AuthApi;
import com.qualenia.karcher.rest.dto.ResetPasswordRequest;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.Input;

import org.springframework.web.client.ResourceAccessException;

public class ResetPasswordFragment extends Fragment {
	private static final String TAG = "ResetPasswordFragment";

	Input emailInput;

	DialogHelper messageDialogs;

	AuthApi authService;

	LoginRegisterActivity loginActivity;

	private ProgressDialog progressDialog;

	/**
	 * Must run before showProgress or hideProgress can do anything, since both return early while
	 * progressDialog is null. The cast throws unless the host is a LoginRegisterActivity.
	 */
	void setupViews() {
		loginActivity = (LoginRegisterActivity) getActivity();
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.please_wait));
	}

	void submit() {
		loginActivity.hideKeyboard();

		if (!isEmailValid()) return;

		sendResetRequest(emailInput.getValue());
	}

	/**
	 * An invalid address shows an OK dialog and returns false, so submit sends nothing.
	 */
	private boolean isEmailValid() {
		if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getValue()).matches()) return true;

		messageDialogs.showOkDialog(R.string.invalid_email_error);
		return false;
	}

	void sendResetRequest(String email) {
		try {
			showProgress();

			ResetPasswordRequest resetRequest = new ResetPasswordRequest(email);
			authService.resetPassword(resetRequest);

			hideProgress();
			showResetSent(email);
		} catch (ResourceAccessException e) {
			Log.e(TAG, "resetRequest: ", e);
			messageDialogs.showOkDialog(R.string.no_connection);
			hideProgress();
		} catch (Exception e) {
			Log.e(TAG, "resetRequest: ", e);
			hideProgress();
			messageDialogs.showToast(R.string.unknown_error);
		}
	}

	void showProgress() {
		if (progressDialog == null) return;
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog == null) return;
		progressDialog.dismiss();
	}

	void showResetSent(String email) {
		messageDialogs.showNonCancelableMessage(
			getString(R.string.reset_email_sent, email),
			R.string.ok,
			new DialogBackListener(this));
	}

}
