/*
 * Runnable that calls TermsActivity_.accessShowProgress on whichever thread runs it.
 */
package com.qualenia.karcher.activity;

class TermsActivityRefresher implements Runnable {
  final TermsActivity_ activity;

  TermsActivityRefresher(TermsActivity_ activity) {
    this.activity = activity;
  }

  public void run() {
    TermsActivity_.accessShowProgress(activity);
  }
}
