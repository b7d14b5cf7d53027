/*
 * Defers callSuperReloadActivity on the captured activity until whichever thread runs this.
 */
package com.qualenia.karcher.activity;

class WashReloadActivityRunnable implements Runnable {
  final WashActivity_ activity;

  WashReloadActivityRunnable(WashActivity_ activity) {
    this.activity = activity;
  }

  public void run() {
    WashActivity_.callSuperReloadActivity(activity);
  }
}
