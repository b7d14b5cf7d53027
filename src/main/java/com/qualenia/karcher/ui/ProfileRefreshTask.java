package com.qualenia.karcher.ui;

/**
 * When run, it calls NewsFragment2.access$1000 for its owner.
 */
class ProfileRefreshTask implements Runnable {
  final NewsFragment2 owner;

  ProfileRefreshTask(NewsFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    NewsFragment2.access$1000(owner);
  }
}
