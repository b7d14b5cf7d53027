/*
 * Calls the activity's setupServices directly on whichever thread runs it, adding no exception
 * handling.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsSyncRunnable implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsSyncRunnable(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setupServices();
    }
}
