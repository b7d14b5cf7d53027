package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.callSuperShowLogoutProgress and keeps the activity reachable until it runs.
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
    SettingsActivity_.callSuperShowLogoutProgress(this.activity);
  }
}
