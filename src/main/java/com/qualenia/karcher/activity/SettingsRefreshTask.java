package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.access$1100 and keeps the activity reachable until it runs.
 */
class SettingsRefreshTask
  implements Runnable
{
  final SettingsActivity_ activity;
  
  SettingsRefreshTask(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SettingsActivity_.access$1100(this.activity);
  }
}
