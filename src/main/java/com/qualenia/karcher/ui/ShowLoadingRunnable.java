/*
 * Runnable that calls TokenizedCardListFragment.callSuperShowLoading, reaching the base class
 * showLoading for its owner.
 */
package com.qualenia.karcher.ui;

class ShowLoadingRunnable implements Runnable {
  final TokenizedCardListFragment owner;

  ShowLoadingRunnable(TokenizedCardListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    TokenizedCardListFragment.callSuperShowLoading(owner);
  }
}
