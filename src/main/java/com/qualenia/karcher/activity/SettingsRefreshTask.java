package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.callSuperDismissLogoutProgress and keeps the activity reachable until it runs.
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
    SettingsActivity_.callSuperDismissLogoutProgress(this.activity);
  }
}
