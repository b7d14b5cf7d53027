package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.access$900 for its owner.
 */
class PaymentDelayedTask implements Runnable {
  final ProcessingFragment2 owner;

  PaymentDelayedTask(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.access$900(owner);
  }
}
