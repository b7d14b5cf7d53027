package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCardsReceiver
  extends BroadcastReceiver
{
  final MyCardsActivity_ activity;
  
  MyCardsReceiver(MyCardsActivity_ activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any broadcast refreshes the drawer header's user type. The intent's action and extras are ignored.
   */
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.activity.refreshUserType();
  }
}
