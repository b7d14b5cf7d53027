package com.qualenia.karcher.activity;

/**
 * Defers SettingsActivity_.callSuperRestartToLogin and keeps the activity reachable until it runs.
 */
class SettingsLoadRunnable
  implements Runnable
{
  final SettingsActivity_ activity;
  
  SettingsLoadRunnable(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SettingsActivity_.callSuperRestartToLogin(this.activity);
  }
}
