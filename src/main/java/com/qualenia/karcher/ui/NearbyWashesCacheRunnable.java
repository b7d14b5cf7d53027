package com.qualenia.karcher.ui;

/**
 * Forwards to InfoFragment.callSuperShowProgress when the posted task runs.
 */
class NearbyWashesCacheRunnable implements Runnable {
  final InfoFragment owner;

  NearbyWashesCacheRunnable(InfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InfoFragment.callSuperShowProgress(owner);
  }
}
