package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class WashActivityDelayedTask extends BackgroundExecutor.Task {
  final WashActivity_ activity;
  final long val$delay;
  final int val$boxNumber;

  /**
   * delay schedules this task; boxDelay is only passed on with boxNumber.
   */
  WashActivityDelayedTask(WashActivity_ activity,String id,long delay,String serial,long boxDelay,int boxNumber) {
    super(id, delay, serial);
    this.activity = activity;
    val$delay = boxDelay;
    val$boxNumber = boxNumber;
  }

  @Override
  public void execute() {
    try {
      WashActivity_.callSuperActivateUnit(activity, val$delay, val$boxNumber);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
