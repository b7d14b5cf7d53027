/*
 * Runnable that calls TermsActivity_.accessHideProgress on whichever thread runs it.
 */
package com.qualenia.karcher.activity;

class TermsActivityTask implements Runnable {
  final TermsActivity_ activity;

  TermsActivityTask(TermsActivity_ activity) {
    this.activity = activity;
  }

  public void run() {
    TermsActivity_.accessHideProgress(activity);
  }
}
