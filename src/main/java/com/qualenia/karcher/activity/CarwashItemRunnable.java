package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.NewsPage;

/**
 * Runnable that hands the news page captured at construction to access$1100 on the carwash details
 * activity.
 */
class CarwashItemRunnable
implements Runnable {
    final CarwashDetailsActivity_ activity;
    final NewsPage carwashItem;

    CarwashItemRunnable(CarwashDetailsActivity_ carwashDetailsActivity_, NewsPage newsPage) {
        this.activity = carwashDetailsActivity_;
        this.carwashItem = newsPage;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.access$1100(this.activity, this.carwashItem);
    }
}
