package com.qualenia.karcher.activity;

/**
 * Defers a call to WashActivity_.access$2000 until this runnable is run.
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
    WashActivity_.access$2000(this.activity);
  }
}
