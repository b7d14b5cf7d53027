package com.qualenia.karcher.activity;

/**
 * The position is copied at construction, so it stays fixed even if the list changes before run().
 */
class CampaignsSelectRunnable implements Runnable {
  final CampaignsActivity_ activity;
  final int val$position;

  CampaignsSelectRunnable(CampaignsActivity_ activity,int position) {
    this.activity = activity;
    val$position = position;
  }

  public void run() {
    CampaignsActivity_.runSuperShowToast(activity, val$position);
  }
}
