package com.qualenia.karcher.activity;

/**
 * Carries the index fixed at construction into a later showError call.
 */
class CarwashDetailsShowErrorRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;
    final int index;

    CarwashDetailsShowErrorRunnable(CarwashDetailsActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowError(this.activity, this.index);
    }
}
