package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.accessStartProgress for its owner.
 */
class PaymentDetailsTask implements Runnable {
  final ProcessingFragment2 owner;

  PaymentDetailsTask(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessStartProgress(owner);
  }
}
