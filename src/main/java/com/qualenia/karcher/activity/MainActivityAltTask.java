package com.qualenia.karcher.activity;

class MainActivityAltTask implements Runnable {
    final MainActivity_ activity;

    MainActivityAltTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The alternate task runs only when this runnable is executed.
        MainActivity_.callSuperAltTask(activity);
    }
}
