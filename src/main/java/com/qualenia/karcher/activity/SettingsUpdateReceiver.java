/*
 * Broadcast receiver that reloads the settings activity's header through loadHeader on every
 * broadcast, whatever the intent carries.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsUpdateReceiver
  extends BroadcastReceiver
{
  final SettingsActivity_ activity;
  
  SettingsUpdateReceiver(SettingsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.activity.loadHeader();
  }
}
