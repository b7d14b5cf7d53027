package com.qualenia.karcher.ui;

class PasswordSubmitRunnable implements Runnable {
	final ResetPasswordFragment2 owner;

	PasswordSubmitRunnable(ResetPasswordFragment2 resetPasswordFragment) {
		owner = resetPasswordFragment;
	}

	/**
	 * Runs the base showProgress of the owner.
	 */
	public void run() {
		ResetPasswordFragment2.callSuperShowProgress(owner);
	}
}
