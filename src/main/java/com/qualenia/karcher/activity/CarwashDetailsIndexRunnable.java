package com.qualenia.karcher.activity;

/**
 * Carries the index fixed at construction into a later showSuccess call.
 */
class CarwashDetailsIndexRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;
    final int index;

    CarwashDetailsIndexRunnable(CarwashDetailsActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        this.activity.showSuccess(this.index);
    }
}
