package com.qualenia.karcher.ui;

import android.view.View;

import androidx.appcompat.app.m;

class DismissClickListener implements View.OnClickListener {
	final SettingsFragment owner;

	final m dialog;

	DismissClickListener(SettingsFragment settingsFragment, m alertDialog) {
		owner = settingsFragment;
		dialog = alertDialog;
	}

	/**
	 * Closes the dialog and does nothing else.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
}
