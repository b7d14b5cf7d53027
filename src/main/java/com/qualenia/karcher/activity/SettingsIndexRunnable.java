package com.qualenia.karcher.activity;

/**
 * The position is fixed at construction and goes to callSuperShowToast with no range check.
 */
class SettingsIndexRunnable
  implements Runnable
{
  final SettingsActivity_ activity;
  final int position;
  
  SettingsIndexRunnable(SettingsActivity_ activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void run()
  {
    SettingsActivity_.callSuperShowToast(this.activity, this.position);
  }
}
