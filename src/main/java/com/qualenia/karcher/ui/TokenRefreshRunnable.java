package com.qualenia.karcher.ui;

class TokenRefreshRunnable implements Runnable {
	final TokenPackageListFragment owner;

	TokenRefreshRunnable(TokenPackageListFragment tokenPackageListFragment) {
		owner = tokenPackageListFragment;
	}

	/**
	 * Forwards to handleSyncFinished on the owner.
	 */
	public void run() {
		TokenPackageListFragment.handleSyncFinished(owner);
	}
}
