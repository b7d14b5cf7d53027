package com.qualenia.karcher.activity;

class MyPhonesLoadRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesLoadRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.access$1300 on whichever thread runs this.
        MyPhonesActivity_.access$1300(activity);
    }
}
