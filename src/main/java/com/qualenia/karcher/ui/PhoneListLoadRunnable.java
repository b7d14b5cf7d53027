package com.qualenia.karcher.ui;

/**
 * Task that shows the new-card button of the card list fragment when run.
 */
class PhoneListLoadRunnable implements Runnable {
    final TokenizedCardListFragment fragment;

    PhoneListLoadRunnable(TokenizedCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TokenizedCardListFragment.callSuperShowAddCardButton(fragment);
    }
}
