package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.NewsPage;

/**
 * Runnable that hands the news page captured at construction to callSuperShowNews on the carwash details
 * activity.
 */
class CarwashDetailsShowNewsRunnable
implements Runnable {
    final CarwashDetailsActivity_ activity;
    final NewsPage carwashItem;

    CarwashDetailsShowNewsRunnable(CarwashDetailsActivity_ carwashDetailsActivity_, NewsPage newsPage) {
        this.activity = carwashDetailsActivity_;
        this.carwashItem = newsPage;
    }

    @Override
    public void run() {
        CarwashDetailsActivity_.callSuperShowNews(this.activity, this.carwashItem);
    }
}
