package com.qualenia.karcher.ui;

class ResetMessageRunnable implements Runnable {
	final ResetPasswordFragment2 owner;
	final String message;

	ResetMessageRunnable(ResetPasswordFragment2 resetPasswordFragment, String message) {
		owner = resetPasswordFragment;
		this.message = message;
	}

	/**
	 * Forwards the message to showPasswordChanged on the owner.
	 */
	public void run() {
		ResetPasswordFragment2.showPasswordChanged(owner, message);
	}
}
