/*
 * Runnable that hands its MainActivity_ to the static MainActivity_.callSuperShowLogoutProgress
 * when run; whoever executes it decides the thread.
 */
package com.qualenia.karcher.activity;

class MainActivityFinishRunnable implements Runnable {

    final MainActivity_ activity;

    MainActivityFinishRunnable(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
                public void run() {
                    MainActivity_.callSuperShowLogoutProgress(activity);
                }
            }
