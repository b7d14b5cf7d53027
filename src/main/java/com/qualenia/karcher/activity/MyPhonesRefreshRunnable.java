package com.qualenia.karcher.activity;

class MyPhonesRefreshRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesRefreshRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.access$700 on whichever thread runs this.
        MyPhonesActivity_.access$700(activity);
    }
}
