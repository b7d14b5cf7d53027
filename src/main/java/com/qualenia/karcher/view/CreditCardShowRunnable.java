package com.qualenia.karcher.view;

/**
 * Wraps the item's showError call so it can be scheduled as a Runnable.
 */
class CreditCardShowRunnable implements Runnable {
    final CreditCardItemWithDeletion_ item;

    CreditCardShowRunnable(CreditCardItemWithDeletion_ item) {
        this.item = item;
    }

    @Override
    public void run() {
        CreditCardItemWithDeletion_.callSuperShowError(item);
    }
}
