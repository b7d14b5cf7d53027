package com.qualenia.karcher.ui;

class ResetMessageRunnable implements Runnable {
	final ResetPasswordFragment2 owner;
	final String message;

	ResetMessageRunnable(ResetPasswordFragment2 resetPasswordFragment, String message) {
		owner = resetPasswordFragment;
		this.message = message;
	}

	/**
	 * Runs the base showResetSent of the owner with the message.
	 */
	public void run() {
		ResetPasswordFragment2.callSuperShowResetSent(owner, message);
	}
}
