package com.qualenia.karcher.ui;

/**
 * When run, it calls NewsFragment2.callSuperRefreshAdapter for its owner.
 */
class ProfileRefreshTask implements Runnable {
  final NewsFragment2 owner;

  ProfileRefreshTask(NewsFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    NewsFragment2.callSuperRefreshAdapter(owner);
  }
}
