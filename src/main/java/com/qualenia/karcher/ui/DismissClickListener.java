/*
 * Closes the AlertDialog passed to its constructor when the bound view is clicked, with no call
 * into the owning SettingsFragment.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissClickListener implements View.OnClickListener {
	final SettingsFragment owner;

	final AlertDialog dialog;

	DismissClickListener(SettingsFragment settingsFragment, AlertDialog alertDialog) {
		owner = settingsFragment;
		dialog = alertDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
