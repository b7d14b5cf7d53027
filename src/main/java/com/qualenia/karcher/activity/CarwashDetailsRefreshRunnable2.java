/*
 * Calls the activity's updateFavoriteIcon directly on whichever thread runs it, adding no
 * exception handling.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsRefreshRunnable2 implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsRefreshRunnable2(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateFavoriteIcon();
    }
}
