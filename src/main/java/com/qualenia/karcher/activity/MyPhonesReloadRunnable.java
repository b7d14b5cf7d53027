package com.qualenia.karcher.activity;

class MyPhonesReloadRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesReloadRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.access$1700 on whichever thread runs this.
        MyPhonesActivity_.access$1700(activity);
    }
}
