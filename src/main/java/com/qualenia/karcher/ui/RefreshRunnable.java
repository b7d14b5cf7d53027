/*
 * Binds one AccountDetailsFragment so the static success accessor can run for it from whichever
 * thread executes this runnable.
 */
package com.qualenia.karcher.ui;

/**
 * Runnable that calls AccountDetailsFragment.callSuperShowUpdateSuccess for its fragment.
 */
class RefreshRunnable implements Runnable {
    final AccountDetailsFragment fragment;

    RefreshRunnable(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AccountDetailsFragment.callSuperShowUpdateSuccess(this.fragment);
    }
}
