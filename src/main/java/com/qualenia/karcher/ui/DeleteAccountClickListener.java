package com.qualenia.karcher.ui;

import android.view.View;

import androidx.appcompat.app.m;

import com.qualenia.karcher.view.dialog.DeleteAccountDialog;

class DeleteAccountClickListener implements View.OnClickListener {
	final SettingsFragment owner;

	final DeleteAccountDialog dialog;

	final m alertDialog;

	DeleteAccountClickListener(
		SettingsFragment settingsFragment,
		DeleteAccountDialog passwordDialog,
		m alertDialog) {
		owner = settingsFragment;
		dialog = passwordDialog;
		this.alertDialog = alertDialog;
	}

	/**
	 * The password is read while the dialog is still open. The dialog is dismissed only after
	 * sendDeleteRequest returns.
	 */
	public void onClick(View v) {
		String password = dialog.getPassword();
		SettingsFragment.sendDeleteRequest(owner, password);

		alertDialog.dismiss();
	}
}
