package com.qualenia.karcher.ui;

/**
 * Forwards to PaymentFragment2.callSuperShowLoading when the posted task runs.
 */
class PaymentShowLoadingRunnable implements Runnable {
  final PaymentFragment2 owner;

  PaymentShowLoadingRunnable(PaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PaymentFragment2.callSuperShowLoading(owner);
  }
}
