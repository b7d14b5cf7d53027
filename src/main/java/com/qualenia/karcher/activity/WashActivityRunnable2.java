package com.qualenia.karcher.activity;

/**
 * Defers a call to WashActivity_.callSuperDismissLogoutProgress until this runnable is run.
 */
class WashActivityRunnable2
  implements Runnable
{
  final WashActivity_ activity;
  
  WashActivityRunnable2(WashActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    WashActivity_.callSuperDismissLogoutProgress(this.activity);
  }
}
