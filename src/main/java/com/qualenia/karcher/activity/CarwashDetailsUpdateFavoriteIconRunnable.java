/*
 * Defers callSuperUpdateFavoriteIcon until run and keeps the given activity reachable meanwhile;
 * each run repeats the call.
 */
package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperUpdateFavoriteIcon on the carwash details activity.
 */
class CarwashDetailsUpdateFavoriteIconRunnable
implements Runnable {
    /**
     * The field is final, so the target activity cannot change between scheduling and run.
     */
    final CarwashDetailsActivity_ activity;

    CarwashDetailsUpdateFavoriteIconRunnable(CarwashDetailsActivity_ carwashDetailsActivity_) {
        this.activity = carwashDetailsActivity_;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperUpdateFavoriteIcon(this.activity);
    }
}
