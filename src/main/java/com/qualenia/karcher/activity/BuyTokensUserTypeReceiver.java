/*
 * Broadcast receiver that calls refreshUserType on the buy-tokens activity for each broadcast it
 * gets, without reading the intent's action or extras.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BuyTokensUserTypeReceiver
  extends BroadcastReceiver
{
  final BuyTokensActivity_ activity;
  
  BuyTokensUserTypeReceiver(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.activity.refreshUserType();
  }
}
