/*
 * Holds an InfoFragment and a Location captured at construction, so a later run uses exactly those
 * two values.
 */
package com.qualenia.karcher.ui;

import android.location.Location;

/**
 * Carries the found location into InfoFragment.callSuperRefreshDistances when run.
 */
class LocationRunnable implements Runnable {
  final InfoFragment owner;
  final Location location;

  LocationRunnable(InfoFragment owner, Location location) {
    this.owner = owner;
    this.location = location;
  }

  @Override
  public void run() {
    InfoFragment.callSuperRefreshDistances(owner, location);
  }
}
