/*
 * Calls the activity's loadFacility directly on whichever thread runs it, adding no exception
 * handling.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsLoadRunnable2 implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsLoadRunnable2(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadFacility();
    }
}
