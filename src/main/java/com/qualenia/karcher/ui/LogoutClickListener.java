/*
 * Dialog button handler that finishes the current activity together with every activity below it
 * in its affinity, then starts LoginRegisterActivity_ from the owning fragment.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

import com.qualenia.karcher.activity.LoginRegisterActivity_;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	LogoutClickListener(SettingsFragment settingsFragment) {
		owner = settingsFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.getActivity().finishAffinity();
		LoginRegisterActivity_.fragmentIntentBuilder(owner).start();
	}
}
