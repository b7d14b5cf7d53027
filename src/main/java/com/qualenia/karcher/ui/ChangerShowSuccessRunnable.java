package com.qualenia.karcher.ui;

/**
 * Wraps the superclass showSuccess so an executor can run it.
 */
class ChangerShowSuccessRunnable implements Runnable {
  final ProcessingFragment2 owner;

  ChangerShowSuccessRunnable(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessShowSuccess(owner);
  }
}
