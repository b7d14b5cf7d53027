/*
 * Broadcast receiver that sends the buy-tokens activity back to its package list on every
 * broadcast, whatever action or extras arrive.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BuyTokensContinueReceiver
  extends BroadcastReceiver
{
  final BuyTokensActivity_ activity;
  
  BuyTokensContinueReceiver(BuyTokensActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.activity.returnToPackageList();
  }
}
