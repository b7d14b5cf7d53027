package com.qualenia.karcher.ui;

import g.a.a.BackgroundExecutor;

class NewsInitialTask extends BackgroundExecutor.Task {
  final NewsFragment2 owner;

  NewsInitialTask(NewsFragment2 owner, String tag, long startTs, String msg) {
    super(tag, startTs, msg);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      NewsFragment2.access$1200(owner);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
