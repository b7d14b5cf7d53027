package com.qualenia.karcher.ui;

/**
 * Runnable that calls AccountDetailsFragment.access$700 for its fragment.
 */
class RefreshRunnable implements Runnable {
    final AccountDetailsFragment fragment;

    RefreshRunnable(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AccountDetailsFragment.access$700(this.fragment);
    }
}
