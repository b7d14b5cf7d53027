package com.qualenia.karcher.activity;

class MainActivityTask2 implements Runnable {
    final MainActivity_ activity;

    MainActivityTask2(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Settings fragment setup happens whenever the posting executor runs this task.
        MainActivity_.callSuperInitSettingsFragment(activity);
    }
}
