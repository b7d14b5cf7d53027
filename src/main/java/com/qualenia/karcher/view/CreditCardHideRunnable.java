package com.qualenia.karcher.view;

/**
 * Wraps the item's notifyDeletion call so it can be scheduled as a Runnable.
 */
class CreditCardHideRunnable implements Runnable {
    final CreditCardItemWithDeletion_ item;

    CreditCardHideRunnable(CreditCardItemWithDeletion_ item) {
        this.item = item;
    }

    @Override
    public void run() {
        CreditCardItemWithDeletion_.callSuperNotifyDeletion(item);
    }
}
