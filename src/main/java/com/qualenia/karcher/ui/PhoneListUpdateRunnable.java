/*
 * Holds a card list fixed at construction and, when run, passes it unchanged to the card list
 * fragment's static hook that shows cards.
 */
package com.qualenia.karcher.ui;

import java.util.List;

class PhoneListUpdateRunnable implements Runnable {
    final TokenizedCardListFragment fragment;
    final List list;

    PhoneListUpdateRunnable(TokenizedCardListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        TokenizedCardListFragment.callSuperShowCards(fragment, list);
    }
}
