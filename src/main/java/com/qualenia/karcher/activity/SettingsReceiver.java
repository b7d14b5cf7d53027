package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast refreshes the drawer header's user type. The intent's action and extras are ignored.
 */
class SettingsReceiver
  extends BroadcastReceiver
{
  final SettingsActivity_ activity;
  
  SettingsReceiver(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.activity.refreshUserType();
  }
}
