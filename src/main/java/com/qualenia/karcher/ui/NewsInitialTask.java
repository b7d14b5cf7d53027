/*
 * Background task that calls NewsFragment2.callSuperResetAndLoad and hands any Throwable to the
 * default uncaught exception handler on the current thread.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class NewsInitialTask extends BackgroundExecutor.Task {
  final NewsFragment2 owner;

  NewsInitialTask(NewsFragment2 owner, String tag, long startTs, String msg) {
    super(tag, startTs, msg);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      NewsFragment2.callSuperResetAndLoad(owner);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
