package com.qualenia.karcher.ui;

class PasswordSubmitRunnable implements Runnable {
	final ResetPasswordFragment2 owner;

	PasswordSubmitRunnable(ResetPasswordFragment2 resetPasswordFragment) {
		owner = resetPasswordFragment;
	}

	/**
	 * Forwards to savePassword on the owner.
	 */
	public void run() {
		ResetPasswordFragment2.savePassword(owner);
	}
}
