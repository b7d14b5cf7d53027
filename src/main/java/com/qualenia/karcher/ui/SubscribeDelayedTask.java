package com.qualenia.karcher.ui;

/**
 * When run, it calls SubscribeFragment.callSuperSendSubscribeComplete for its owner.
 */
class SubscribeDelayedTask implements Runnable {
  final SubscribeFragment owner;

  SubscribeDelayedTask(SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    SubscribeFragment.callSuperSendSubscribeComplete(owner);
  }
}
