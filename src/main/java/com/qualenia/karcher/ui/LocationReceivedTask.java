/*
 * Background task that calls NewsFragment2.callSuperOnLocationChanged with the Location captured
 * at construction, so the superclass location handling runs off the caller's thread. A Throwable
 * from that call goes to the default uncaught-exception handler rather than out of execute.
 */
package com.qualenia.karcher.ui;

import android.location.Location;

import org.androidannotations.api.BackgroundExecutor;

class LocationReceivedTask extends BackgroundExecutor.Task {
  final NewsFragment2 owner;

  final Location location;

  LocationReceivedTask(NewsFragment2 owner, String __ggTag, long __ggDelayMillis,
      String __ggJobName, Location location) {
    super(__ggTag, __ggDelayMillis, __ggJobName);
    this.owner = owner;
    this.location = location;
  }

  @Override
  public void execute() {
    try {
      NewsFragment2.callSuperOnLocationChanged(owner, location);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
