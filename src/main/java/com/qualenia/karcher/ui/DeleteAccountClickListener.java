package com.qualenia.karcher.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qualenia.karcher.view.dialog.DeleteAccountDialog;

class DeleteAccountClickListener implements View.OnClickListener {
	final SettingsFragment owner;

	final DeleteAccountDialog dialog;

	final AlertDialog alertDialog;

	DeleteAccountClickListener(
		SettingsFragment settingsFragment,
		DeleteAccountDialog passwordDialog,
		AlertDialog alertDialog) {
		owner = settingsFragment;
		dialog = passwordDialog;
		this.alertDialog = alertDialog;
	}

	/**
	 * The password is read while the dialog is still open. The dialog is dismissed only after
	 * deleteAccount returns.
	 */
	public void onClick(View v) {
		String password = dialog.getPassword();
		owner.deleteAccount(password);

		alertDialog.dismiss();
	}
}
