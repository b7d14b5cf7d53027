package com.qualenia.karcher.view;

/**
 * The message id is captured when this is created, and run shows it as a toast.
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
        HelpContactItemView_.callSuperShowToast(view, position);
    }
}
