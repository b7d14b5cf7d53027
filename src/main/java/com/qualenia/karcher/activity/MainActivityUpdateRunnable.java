/*
 * Runnable that hands its MainActivity_ to the static MainActivity_.callSuperDismissLogoutProgress
 * when run; whoever executes it decides the thread.
 */
package com.qualenia.karcher.activity;

class MainActivityUpdateRunnable implements Runnable {

    final MainActivity_ activity;

    MainActivityUpdateRunnable(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
                public void run() {
                    MainActivity_.callSuperDismissLogoutProgress(activity);
                }
            }
