package com.qualenia.karcher.ui;

/**
 * Forwards to PaymentFragment2.callSuperGoToProcessing when the posted task runs.
 */
class PaymentGoToProcessingRunnable implements Runnable {
  final PaymentFragment2 owner;

  PaymentGoToProcessingRunnable(PaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PaymentFragment2.callSuperGoToProcessing(owner);
  }
}
