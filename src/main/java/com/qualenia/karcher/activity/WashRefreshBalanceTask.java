/*
 * Background task that calls callSuperRefreshBalance for the captured activity; id, delay and
 * serial go unchanged to the AndroidAnnotations Task base.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class WashRefreshBalanceTask extends BackgroundExecutor.Task {
  final WashActivity_ activity;

  WashRefreshBalanceTask(WashActivity_ activity,String id,long delay,String serial) {
    super(id, delay, serial);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      WashActivity_.callSuperRefreshBalance(activity);
    } catch (Throwable e) {
      // Throwables go to the default uncaught exception handler, not out of execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
