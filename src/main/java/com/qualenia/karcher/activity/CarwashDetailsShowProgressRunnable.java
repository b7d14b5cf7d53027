package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperShowProgress on the carwash details activity.
 */
class CarwashDetailsShowProgressRunnable
implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsShowProgressRunnable(CarwashDetailsActivity_ carwashDetailsActivity_) {
        this.activity = carwashDetailsActivity_;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowProgress(this.activity);
    }
}
