package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.accessPauseProgress for its owner.
 */
class PaymentFollowUpTask implements Runnable {
  final ProcessingFragment2 owner;

  PaymentFollowUpTask(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessPauseProgress(owner);
  }
}
