/*
 * Runnable that keeps its NewsFragment2 and one NewsPage, both fixed at construction, for a single
 * append call when it runs.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.NewsPage;

/**
 * When run, it passes the page to NewsFragment2.callSuperAppendNews.
 */
class SubscriptionTask implements Runnable {
  final NewsFragment2 owner;
  final NewsPage page;

  SubscriptionTask(NewsFragment2 owner, NewsPage page) {
    this.owner = owner;
    this.page = page;
  }

  @Override
  public void run() {
    NewsFragment2.callSuperAppendNews(owner, page);
  }
}
