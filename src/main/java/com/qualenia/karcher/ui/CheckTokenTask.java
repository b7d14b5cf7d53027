package com.qualenia.karcher.ui;

/**
 * Holds a message resource id and passes it to SubscribeFragment.callSuperShowToast when run.
 */
class CheckTokenTask implements Runnable {
  final SubscribeFragment owner;
  final int messageRes;

  CheckTokenTask(SubscribeFragment owner, int messageRes) {
    this.owner = owner;
    this.messageRes = messageRes;
  }

  @Override
  public void run() {
    SubscribeFragment.callSuperShowToast(owner, this.messageRes);
  }
}
