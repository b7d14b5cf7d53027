package com.qualenia.karcher.view;

/**
 * Wraps the item's show call so it can be scheduled as a Runnable.
 */
class CreditCardShowRunnable implements Runnable {
    final CreditCardItemWithDeletion_ item;

    CreditCardShowRunnable(CreditCardItemWithDeletion_ item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.show();
    }
}
