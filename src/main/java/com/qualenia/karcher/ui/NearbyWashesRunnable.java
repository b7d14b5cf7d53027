package com.qualenia.karcher.ui;

/**
 * Forwards to InfoFragment.callSuperShowContent when the posted task runs.
 */
class NearbyWashesRunnable implements Runnable {
  final InfoFragment owner;

  NearbyWashesRunnable(InfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InfoFragment.callSuperShowContent(owner);
  }
}
