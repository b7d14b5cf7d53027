/*
 * When BackgroundExecutor runs this job, execute passes the stored activity and WashBox to
 * WashActivity_.callSuperLockRemoteSession on that worker thread.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.WashBox;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Carries the box captured at scheduling time. Failures go to the default uncaught handler.
 */
class WashLockRemoteSessionTask extends BackgroundExecutor.Task {
  final WashActivity_ activity;
  final WashBox box;

  WashLockRemoteSessionTask(WashActivity_ activity,String id,long delay,String serial,WashBox box) {
    // id, delay and serial are passed unchanged to BackgroundExecutor.Task; this class keeps none
    // of them itself.
    super(id, delay, serial);
    this.activity = activity;
    this.box = box;
  }

  @Override
  public void execute() {
    try {
      WashActivity_.callSuperLockRemoteSession(activity, box);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
