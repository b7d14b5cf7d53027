package com.qualenia.karcher.ui;

/**
 * Carries the message id so showError can run later as a Runnable.
 */
class ChangerShowErrorRunnable implements Runnable {
  final ProcessingFragment2 owner;

  final int offset;

  ChangerShowErrorRunnable(ProcessingFragment2 owner, int offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessShowError(owner, offset);
  }
}
