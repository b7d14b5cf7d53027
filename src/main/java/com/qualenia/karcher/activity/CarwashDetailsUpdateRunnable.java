package com.qualenia.karcher.activity;

/**
 * Defers a call to showNames to whichever thread runs this Runnable.
 */
class CarwashDetailsUpdateRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsUpdateRunnable(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowNames(this.activity);
    }
}
