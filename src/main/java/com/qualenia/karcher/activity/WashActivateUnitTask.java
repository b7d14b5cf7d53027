/*
 * Background job that hands a box id and token count, both fixed at construction, to
 * WashActivity_.callSuperActivateUnit; a Throwable from that call goes to the default
 * uncaught-exception handler instead of ending quietly on the worker thread.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class WashActivateUnitTask extends BackgroundExecutor.Task {
  final WashActivity_ activity;
  final long boxId;
  final int tokenAmount;

  /**
   * delay schedules this task; boxId is only passed on with tokenAmount.
   */
  WashActivateUnitTask(WashActivity_ activity,String id,long delay,String serial,long boxId,int tokenAmount) {
    super(id, delay, serial);
    this.activity = activity;
    this.boxId = boxId;
    this.tokenAmount = tokenAmount;
  }

  @Override
  public void execute() {
    try {
      WashActivity_.callSuperActivateUnit(activity, boxId, tokenAmount);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
