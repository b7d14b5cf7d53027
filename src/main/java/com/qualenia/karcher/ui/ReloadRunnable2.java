/*
 * When run, shows the card list fragment's cards section through that fragment's inherited
 * implementation.
 */
package com.qualenia.karcher.ui;

class ReloadRunnable2 implements Runnable {
    final TokenizedCardListFragment outer;

    ReloadRunnable2(TokenizedCardListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TokenizedCardListFragment.callSuperShowCardsSection(outer);
    }
}
