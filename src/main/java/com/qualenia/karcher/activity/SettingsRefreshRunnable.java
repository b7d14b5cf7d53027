package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.callSuperConfirmLogout and keeps the activity reachable until it runs.
 */
class SettingsRefreshRunnable
  implements Runnable
{
  final SettingsActivity_ activity;
  
  SettingsRefreshRunnable(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SettingsActivity_.callSuperConfirmLogout(this.activity);
  }
}
