package com.qualenia.karcher.activity;

class MyPhonesRestoreRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesRestoreRunnable(MyPhonesActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to MyPhonesActivity_.callSuperConfirmLogout on whichever thread runs this.
        MyPhonesActivity_.callSuperConfirmLogout(activity);
    }
}
