package com.qualenia.karcher.ui;

/**
 * Task that calls loadCards on the card list fragment when run.
 */
class PhoneListLoadRunnable implements Runnable {
    final TokenizedCardListFragment fragment;

    PhoneListLoadRunnable(TokenizedCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCards();
    }
}
