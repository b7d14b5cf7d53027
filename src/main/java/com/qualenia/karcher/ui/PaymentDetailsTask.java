package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.access$700 for its owner.
 */
class PaymentDetailsTask implements Runnable {
  final ProcessingFragment2 owner;

  PaymentDetailsTask(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.access$700(owner);
  }
}
