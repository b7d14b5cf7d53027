package com.qualenia.karcher.ui;

/**
 * Holds a message resource id and passes it to SubscribeFragment.access$800 when run.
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
    SubscribeFragment.access$800(owner, this.messageRes);
  }
}
