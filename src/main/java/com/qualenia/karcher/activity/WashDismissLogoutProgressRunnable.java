package com.qualenia.karcher.activity;

/**
 * Defers a call to WashActivity_.callSuperDismissLogoutProgress until this runnable is run.
 */
class WashDismissLogoutProgressRunnable
  implements Runnable
{
  final WashActivity_ activity;
  
  WashDismissLogoutProgressRunnable(WashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    WashActivity_.callSuperDismissLogoutProgress(this.activity);
  }
}
