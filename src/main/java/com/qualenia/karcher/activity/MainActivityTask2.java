/*
 * Runnable bound to one main activity; each run invokes that activity's base-class logout
 * confirmation through its static accessor.
 */
package com.qualenia.karcher.activity;

class MainActivityTask2 implements Runnable {
    final MainActivity_ activity;

    MainActivityTask2(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs confirmLogout of the parent class.
        MainActivity_.callSuperConfirmLogout(activity);
    }
}
