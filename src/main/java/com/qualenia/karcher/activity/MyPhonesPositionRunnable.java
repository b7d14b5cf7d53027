package com.qualenia.karcher.activity;

/**
 * Carries the position unchanged to MyPhonesActivity_.callSuperShowToast; no range check here.
 */
class MyPhonesPositionRunnable
        implements Runnable {
    final MyPhonesActivity_ activity;
    final int position;

    MyPhonesPositionRunnable(MyPhonesActivity_ activity_, int i) {
        activity = activity_;
        position = i;
    }

    @Override
    public void run() {
        MyPhonesActivity_.callSuperShowToast(activity, position);
    }
}
