package com.qualenia.karcher.activity;

/**
 * The message id is copied at construction, so it stays fixed until run().
 */
class CampaignsSelectRunnable implements Runnable {
  final CampaignsActivity_ activity;
  final int messageId;

  CampaignsSelectRunnable(CampaignsActivity_ activity,int messageId) {
    this.activity = activity;
    this.messageId = messageId;
  }

  public void run() {
    CampaignsActivity_.runSuperShowToast(activity, messageId);
  }
}
