package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.access$1000 and keeps the activity reachable until it runs.
 */
class SettingsSyncRunnable
  implements Runnable
{
  final SettingsActivity_ activity;
  
  SettingsSyncRunnable(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SettingsActivity_.access$1000(this.activity);
  }
}
