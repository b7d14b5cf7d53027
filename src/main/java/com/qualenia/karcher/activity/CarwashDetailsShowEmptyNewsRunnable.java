package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperShowEmptyNews on the carwash details activity.
 */
class CarwashDetailsShowEmptyNewsRunnable
implements Runnable {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsShowEmptyNewsRunnable(CarwashDetailsActivity_ carwashDetailsActivity_) {
        this.activity = carwashDetailsActivity_;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowEmptyNews(this.activity);
    }
}
