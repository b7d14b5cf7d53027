/*
 * When run, dismisses the card list fragment's progress through its static hook, using the
 * fragment captured at construction.
 */
package com.qualenia.karcher.ui;

class PhoneListRefreshRunnable implements Runnable {
    final TokenizedCardListFragment fragment;

    PhoneListRefreshRunnable(TokenizedCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TokenizedCardListFragment.callSuperDismissProgress(fragment);
    }
}
