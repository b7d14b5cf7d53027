package com.qualenia.karcher.view;

/**
 * The position is captured when this is created, and run applies that value.
 */
class HelpContactItemPositionRunnable implements Runnable {
    final HelpContactItemView_ view;
    final int position;

    HelpContactItemPositionRunnable(HelpContactItemView_ view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.position(position);
    }
}
