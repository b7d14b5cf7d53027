package com.qualenia.karcher.activity;

class MyPhonesReloadRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesReloadRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.callSuperRestartToLogin on whichever thread runs this.
        MyPhonesActivity_.callSuperRestartToLogin(activity);
    }
}
