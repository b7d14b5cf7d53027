/*
 * Background task carrying the Location captured at construction into
 * MainActivity_.callSuperOnLocationReceived off the UI thread; anything thrown is passed to the
 * default uncaught exception handler for the worker thread.
 */
package com.qualenia.karcher.activity;

import android.location.Location;

import org.androidannotations.api.BackgroundExecutor;

class MainActivityLocationTask extends BackgroundExecutor.Task {
  final MainActivity_ activity;
  final Location location;

  MainActivityLocationTask(MainActivity_ activity,String id,long delay,String serial,Location location) {
    super(id, delay, serial);
    this.activity = activity;
    this.location = location;
  }

  @Override
  public void execute() {
    try {
      MainActivity_.callSuperOnLocationReceived(activity, location);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
