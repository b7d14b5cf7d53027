package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Starts the changer session on a background thread; any throwable is passed to the default uncaught-exception
 * handler.
 */
class ChangerStartSessionTask extends BackgroundExecutor.Task {
  final ProcessingFragment2 owner;

  ChangerStartSessionTask(ProcessingFragment2 owner, String __ggTag, long __ggDelayMillis,
               String __ggJobName) {
    super(__ggTag, __ggDelayMillis, __ggJobName);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      ProcessingFragment2.accessStartSession(owner);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
