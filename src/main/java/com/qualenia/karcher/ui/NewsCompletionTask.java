package com.qualenia.karcher.ui;

/**
 * When run, it calls NewsFragment2.callSuperStopRefreshing for its owner.
 */
class NewsCompletionTask implements Runnable {
  final NewsFragment2 owner;

  NewsCompletionTask(NewsFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    NewsFragment2.callSuperStopRefreshing(owner);
  }
}
