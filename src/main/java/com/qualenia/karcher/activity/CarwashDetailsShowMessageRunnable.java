/*
 * Carries the position fixed at construction into a later callSuperShowMessage call on the details
 * activity, on whichever thread runs it.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsShowMessageRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;
    final int position;

    CarwashDetailsShowMessageRunnable(CarwashDetailsActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowMessage(this.activity, this.position);
    }
}
