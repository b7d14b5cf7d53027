package com.qualenia.karcher.ui;

/**
 * Forwards to PaymentFragment2.callSuperGoToProcessing when the posted task runs.
 */
class PaymentSuccessButtonsRunnable implements Runnable {
  final PaymentFragment2 owner;

  PaymentSuccessButtonsRunnable(PaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PaymentFragment2.callSuperGoToProcessing(owner);
  }
}
