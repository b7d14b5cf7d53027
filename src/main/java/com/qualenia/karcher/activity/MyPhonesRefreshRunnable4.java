/*
 * When run, calls the phones activity's static hook to show its phone list, using the activity
 * captured at construction.
 */
package com.qualenia.karcher.activity;

class MyPhonesRefreshRunnable4 implements Runnable {
    final MyPhonesActivity_ activity;

    MyPhonesRefreshRunnable4(MyPhonesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPhonesActivity_.callSuperShowPhoneList(activity);
    }
}
