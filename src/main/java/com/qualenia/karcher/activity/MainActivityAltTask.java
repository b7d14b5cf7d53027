/*
 * Runnable bound to one main activity; each run invokes that activity's base-class login restart
 * through its static accessor.
 */
package com.qualenia.karcher.activity;

class MainActivityAltTask implements Runnable {
    final MainActivity_ activity;

    MainActivityAltTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs restartToLogin of the parent class.
        MainActivity_.callSuperRestartToLogin(activity);
    }
}
