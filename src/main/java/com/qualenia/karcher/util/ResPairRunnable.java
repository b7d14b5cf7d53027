package com.qualenia.karcher.util;

/**
 * When run, calls the owner's superShowAlert with the two stored ids in stored order.
 */
class ResPairRunnable implements Runnable {
    ResPairRunnable(DialogPresenter owner, int message, int title) {
        this.owner = owner;
        this.message = message;
        this.title = title;
    }

    final DialogPresenter owner;
    final int message;
    final int title;

    @Override
    public void run() {
        owner.superShowAlert(message, title);
    }
}
