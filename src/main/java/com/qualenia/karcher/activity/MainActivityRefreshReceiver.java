/*
 * Broadcast receiver that ignores the intent's contents and, on any broadcast it is registered
 * for, calls the main activity's refreshUserType.
 */
package com.qualenia.karcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityRefreshReceiver extends BroadcastReceiver {
  final MainActivity_ activity;

  MainActivityRefreshReceiver(MainActivity_ activity) {
    this.activity = activity;
  }

  public void onReceive(Context context,Intent intent) {
    activity.refreshUserType();
  }
}
