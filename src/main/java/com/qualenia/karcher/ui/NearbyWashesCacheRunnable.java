package com.qualenia.karcher.ui;

/**
 * Forwards to InfoFragment.callSuperLoadNearbyWashesCache when the posted task runs.
 */
class NearbyWashesCacheRunnable implements Runnable {
  final InfoFragment owner;

  NearbyWashesCacheRunnable(InfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InfoFragment.callSuperLoadNearbyWashesCache(owner);
  }
}
