package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.accessStartProgress for its owner.
 */
class ChangerStartProgressRunnable implements Runnable {
  final ProcessingFragment2 owner;

  ChangerStartProgressRunnable(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessStartProgress(owner);
  }
}
