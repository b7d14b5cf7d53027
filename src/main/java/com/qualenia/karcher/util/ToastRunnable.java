/*
 * When run, passes the stored string resource id to the owner's superShowToast.
 */
package com.qualenia.karcher.util;

class ToastRunnable implements Runnable {
    ToastRunnable(DialogPresenter owner, int message) {
        this.owner = owner;
        this.message = message;
    }

    final DialogPresenter owner;
    final int message;

    @Override
    public void run() {
        owner.superShowToast(message);
    }
}
