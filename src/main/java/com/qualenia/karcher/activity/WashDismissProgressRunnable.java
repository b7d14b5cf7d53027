/*
 * Defers callSuperDismissProgress on the captured activity until whichever thread runs this.
 */
package com.qualenia.karcher.activity;

class WashDismissProgressRunnable implements Runnable {
  final WashActivity_ activity;

  WashDismissProgressRunnable(WashActivity_ activity) {
    this.activity = activity;
  }

  public void run() {
    WashActivity_.callSuperDismissProgress(activity);
  }
}
