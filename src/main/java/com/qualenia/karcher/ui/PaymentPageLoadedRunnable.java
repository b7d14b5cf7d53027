package com.qualenia.karcher.ui;

/**
 * Forwards to PaymentFragment2.callSuperOnPageLoaded when the posted task runs.
 */
class PaymentPageLoadedRunnable implements Runnable {
  final PaymentFragment2 owner;

  PaymentPageLoadedRunnable(PaymentFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PaymentFragment2.callSuperOnPageLoaded(owner);
  }
}
