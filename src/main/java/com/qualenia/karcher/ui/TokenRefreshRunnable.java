package com.qualenia.karcher.ui;

class TokenRefreshRunnable implements Runnable {
	final TokenPackageListFragment owner;

	TokenRefreshRunnable(TokenPackageListFragment tokenPackageListFragment) {
		owner = tokenPackageListFragment;
	}

	/**
	 * Forwards to the base showLoading of the owner.
	 */
	public void run() {
		TokenPackageListFragment.callSuperShowLoading(owner);
	}
}
