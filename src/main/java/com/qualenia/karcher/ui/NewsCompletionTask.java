package com.qualenia.karcher.ui;

/**
 * When run, it calls NewsFragment2.access$1100 for its owner.
 */
class NewsCompletionTask implements Runnable {
  final NewsFragment2 owner;

  NewsCompletionTask(NewsFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    NewsFragment2.access$1100(owner);
  }
}
