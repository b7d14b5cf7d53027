/*
 * Defers a callSuperShowNames call on the captured details activity until whichever thread runs
 * this.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsShowNamesRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsShowNamesRunnable(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowNames(this.activity);
    }
}
