package com.qualenia.karcher.activity;

/**
 * Runnable that calls access$700 on the carwash details activity.
 */
class CarwashRunnable
implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashRunnable(CarwashDetailsActivity_ carwashDetailsActivity_) {
        this.activity = carwashDetailsActivity_;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.access$700(this.activity);
    }
}
